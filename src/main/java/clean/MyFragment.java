/*
 * Builds the personal page. It shows cleaned size and usage days from CleanStats and routes taps
 * on customer service, settings, update and share to their screens, logging each tap.
 * createContentView finds the views, wires the listeners and fills the info. It then marks the
 * view as created, so later visibility changes refresh the numbers again. The host saved in
 * onAttach is used for settings launches and stats reads.
 */
package clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baselib.utils.CleanStats;
import com.miletix.filesgo.ui.setting.CustomerServiceActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.nox.UpdateManager;
import com.pcsy.dlt.R;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private Activity activity;
    private ImageView settingsIcon;
    private TextView sizeText;
    private TextView dayText;
    private RelativeLayout updateLayout;
    private RelativeLayout settingsLayout;
    private ShareDialog shareDialog;
    private boolean viewCreated = false;

    public static final MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity, and any other context
        // throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        initViews(view);
        bindListeners();
        refreshInfo();
        // This flag is set last so setUserVisibleHint never refreshes before the text views exist.
        viewCreated = true;
        return view;
    }

    private void initViews(View view) {
        settingsIcon = view.findViewById(R.id.imgsetting);
        sizeText = view.findViewById(R.id.tv_size);
        dayText = view.findViewById(R.id.tv_day);
        updateLayout = view.findViewById(R.id.rl_update);
        settingsLayout = view.findViewById(R.id.rl_set);
        view.findViewById(R.id.rl_share).setOnClickListener(this);
        view.findViewById(R.id.rl_customer_service).setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
    }

    private void bindListeners() {
        updateLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view is built, a visibility change does nothing, and the first fill happens
        // in createContentView.
        if (isVisibleToUser && viewCreated) {
            refreshInfo();
        }
    }


    private void refreshInfo() {
        String[] cleanedSize = CleanStats.getCleanedSize(activity.getApplicationContext());
        // The two array entries are joined with no separator, so the array must hold at least two
        // elements.
        sizeText.setText(cleanedSize[0] + cleanedSize[1]);
        // The day count is turned into a string before it fills the resource's format argument.
        dayText.setText(getString(R.string.my_page_day_label, "" + CleanStats.getUsageDays(activity.getApplicationContext())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_customer_service:
                AnalyticsReporter.logClick("my_page", "customer_service", null);

                CustomerServiceActivity.start(getContext());
                break;
            // The settings icon and the settings row both open SettingActivity and log the same
            // analytics event.
            case R.id.imgsetting:
                AnalyticsReporter.logClick("AdvancedFeatures", "Settings", null);

                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.rl_update:
                AnalyticsReporter.logClick("AdvancedFeatures", "Update", null);

                UpdateManager.checkUpdate(getContext());
                break;
            case R.id.rl_set:
                AnalyticsReporter.logClick("AdvancedFeatures", "Settings", null);

                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.rl_share:
                // One dialog instance is created lazily and reused for later taps, and it is shown
                // through the child fragment manager.
                if (shareDialog == null) {
                    shareDialog = ShareDialog.newInstance();
                }
                shareDialog.show(this.getChildFragmentManager(), this.getClass().getSimpleName());
                AnalyticsReporter.logClick("my_page", "share_weixin", null);

                break;
            default:
                break;
        }
    }
}
