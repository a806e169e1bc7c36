/*
 * Shows a bottom sheet with two share targets. Both hand a title, tip text and link to a share
 * helper, differing only in the last argument. onCreateDialog builds the content and captures the
 * sheet behavior, onStart expands the sheet, and each click hides it again. Taps on the root view
 * are ignored, and a share is attempted only when a required app package is installed.
 */
package clean;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baselib.utils.PackageUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pcsy.dlt.R;

public class ShareDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private BottomSheetBehavior sheetBehavior;

    public static ShareDialog newInstance() {

        return new ShareDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_share, null);
        initShareButtons(contentView);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The behavior is taken from that parent, which setContentView has just created, and
        // onStart relies on this field being set here.
        sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        return dialog;

    }

    private void initShareButtons(View contentView) {

        contentView.findViewById(R.id.cl_rot_view).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_rot_view) {
            // Taps on the root view end here without hiding the sheet.
            return;
        }

        // If the package is missing, a toast is shown and the sheet is still hidden below.
        if (!PackageUtils.isInstalled(getContext(), "com.tencent.mm")) {
            Toast.makeText(getContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.tv_share_wechat:
                    AnalyticsReporter.logClick("my_page", "share_weixin_partner", null);

                    WechatShareHelper.share(getString(R.string.share_title), getString(R.string.share_tips), "http://act.share-site.example/act/filemagic/index.html", 0);
                    break;
                case R.id.tv_share_wechat_circle:
                    AnalyticsReporter.logClick("my_page", "share_weixin_groug", null);

                    WechatShareHelper.share(getString(R.string.share_title), getString(R.string.share_tips), "http://act.share-site.example/act/filemagic/index.html", 1);
                    break;
            }
        }

        // Hiding runs for both targets and for the missing-package case.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
