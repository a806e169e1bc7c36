/*
 * Shows a bottom consent dialog with privacy and user-agreement checkboxes, both pre-checked, and
 * links that open each policy in a browser. The button works only while both boxes are selected.
 * It then requests storage, phone state and fine location permissions, none of them mandatory.
 * Each grant or denial bumps a shared counter, and once the counter reaches the number of
 * requested permissions the dialog dismisses itself and calls the Callback. Outside touches and
 * the back key cannot close it.
 */
package clean;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baselib.utils.BrowserUtils;
import com.baselib.utils.ToastHelper;
import com.k.permission.PermissionCallback;
import com.k.permission.PermissionItem;
import com.k.permission.PermissionManager;
import com.k.permission.PermissionRequest;
import com.pcsy.dlt.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener {

    private ImageView privacyCheck;
    private ImageView userAgreeCheck;
    private boolean debugEnabled = false;
    private Callback listener;
    private Context context;
    /**
     * Counts permission answers, granted or denied. It starts at 0 and nothing here resets it.
     */
    private int answeredCount = 0;

    public PermissionDialog(Context context) {

        super(context, R.style.main_permission_dialog);
        // The layout is set before initViews because every findViewById call there depends on it.
        setContentView(R.layout.layout_permission_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {

        View tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);
        View tvUserAgree = findViewById(R.id.tv_useragree);
        tvUserAgree.setOnClickListener(this);
        TextView tipText = findViewById(R.id.tip);

        privacyCheck = findViewById(R.id.iv_privacy);
        userAgreeCheck = findViewById(R.id.iv_useragree);
        privacyCheck.setOnClickListener(this);
        userAgreeCheck.setOnClickListener(this);
        // Both boxes start checked, so a user who taps nothing can go straight to the button.
        privacyCheck.setSelected(true);
        userAgreeCheck.setSelected(true);

        String tipHtml = context.getString(R.string.gray_white);
        tipText.setText(Html.fromHtml(tipHtml));
        View permissionButton = findViewById(R.id.btn);
        permissionButton.setOnClickListener(this);
        Window window = getWindow();
        // Without a window the method returns here, skipping outside-touch blocking, bottom
        // placement, full width and the back-key listener.
        if (null == window) {
            return;
        }
        setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is set to the display's full width in pixels.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        // The back key is swallowed so the dialog can only be left through the button
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The callback runs once the dialog is dismissed after the last answer. With none set,
     * completion is silent.
     */
    public void setCallback(Callback listener) {

        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }


    /**
     * Hook the host supplies to learn that every requested permission has been answered.
     */
    public interface Callback {

        void onComplete();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn:
                if (!privacyCheck.isSelected()) {//如果未选中
                    new ToastHelper(AppContextHolder.getContext(), Toast.LENGTH_SHORT).show(R.string.please_privacy);
                    return;
                }
                if (!userAgreeCheck.isSelected()) {//如果未选中
                    new ToastHelper(AppContextHolder.getContext(), Toast.LENGTH_SHORT).show(R.string.please_agreement);
                    return;
                }
                // Permissions are requested only after both checks pass. A failed check shows a
                // toast and leaves the dialog open.
                requestPermissions();
                break;
            case R.id.iv_privacy:
                // Each tap flips the box's selected state, which is the only state the button
                // reads.
                if (privacyCheck.isSelected()) {
                    privacyCheck.setSelected(false);
                } else {
                    privacyCheck.setSelected(true);
                }
                break;
            case R.id.iv_useragree:
                if (userAgreeCheck.isSelected()) {
                    userAgreeCheck.setSelected(false);
                } else {
                    userAgreeCheck.setSelected(true);
                }
                break;
            case R.id.tv_privacy:
                // Policy links open in a browser and leave the dialog open.
                BrowserUtils.openUrl(context, "http://www.app-site.example/policy/com_lightning_clean/privacy.html");
                break;
            case R.id.tv_useragree:
                BrowserUtils.openUrl(context, "http://www.app-site.example/policy/com_lightning_clean/user_privacy.html");
                break;
            default:
                break;
        }
    }


    private void requestPermissions() {

        List<PermissionItem> permissions = new ArrayList<>();
        // Each item is built with a readable label and 0 as its third argument, and marked as not
        // mandatory.
        PermissionItem writeExternalStoragePermission = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, ResUtils.getString(R.string.string_storage) , 0);
        writeExternalStoragePermission.mandatory = false;
        permissions.add(writeExternalStoragePermission);

        PermissionItem readPhoneStatePermission = new PermissionItem(Manifest.permission.READ_PHONE_STATE, ResUtils.getString(R.string.string_phone_state) , 0);
        readPhoneStatePermission.mandatory = false;
        permissions.add(readPhoneStatePermission);

        PermissionItem locationPermission = new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, ResUtils.getString(R.string.string_location), 0);
        locationPermission.mandatory = false;
        permissions.add(locationPermission);

        // Title and message are empty, and auto-request is turned on.
        PermissionRequest requestParams = new PermissionRequest.Builder().setTitle("").setMessage("")
                .setAutoRequest(true).setPermissions(permissions).build();

        // Every answer, granted or denied, is counted; the dialog closes once all are answered
        PermissionManager.request(context, requestParams, new PermissionCallback() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onSetting(PermissionItem permission) {
                // Settings redirects are only logged and do not touch the counter.
                if (debugEnabled) Log.d("PermissionDialog", ":onSetting ");
            }

            @Override
            public void onGranted(String permissionName) {
                answeredCount++;
                if (debugEnabled) Log.d("PermissionDialog", "onGranted: ");
                AnalyticsReporter.logPopupResult("Splash Page Guide", "Popup Window", "Splash", 1, 0);

                // With three permissions, granting storage, denying phone state and granting
                // location brings the count to 3, which meets the size and closes the dialog.
                if (answeredCount >= permissions.size()) {
                    // The dialog is dismissed before onComplete, so the callback runs with the
                    // dialog already closed.
                    dismiss();
                    if (null != listener) {
                        listener.onComplete();
                    }
                }
            }

            @Override
            public void onDenied(String permissionName, boolean neverAskAgain) {
                // Denials count the same as grants, so refusing all three also closes the dialog.
                // Only the reported result value differs, 0 instead of 1.
                answeredCount++;
                if (debugEnabled) Log.d("PermissionDialog", "onDeny: ");
                AnalyticsReporter.logPopupResult("Splash Page Guide", "Popup Window", "Splash", 0, 0);

                if (answeredCount >= permissions.size()) {
                    dismiss();
                    if (null != listener) {
                        listener.onComplete();
                    }
                }
            }
        });
    }
}
