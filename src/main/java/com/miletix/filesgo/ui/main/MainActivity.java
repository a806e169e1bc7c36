package com.miletix.filesgo.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import clean.AnalyticsReporter;
import clean.BaseFragment;
import clean.FunctionListFragment;
import clean.HomeFragment;
import clean.MainPagerAdapter;
import clean.MyFragment;
import clean.PermissionDialog;
import clean.PrefsHelper;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.drawer.MainDrawerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the home, tools and my pages, with the feature drawer at the start edge. The
 * consent dialog shows at each start until the user has gone through it once.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Cleared by the tools page when it opens the settings.
     */
    public static boolean shouldShowAd = true;
    /**
     * Set by the tools page when it opens the notification cleaner.
     */
    public static boolean isNotificationCleanerOpened = false;
    /**
     * Cleared by the home ad row on any click of its ad.
     */
    public static boolean adNotClicked = true;

    private static final String KEY_PERMISSION_DIALOG_DONE = "sp_key_permission_dialog_done";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        MainDrawerView drawerView = findViewById(R.id.drawer_view);
        drawerView.setActivity(this);
        drawerView.setCallback(new MainDrawerView.DrawerCallback() {
            @Override
            public void onActionPerformed() {
                drawerLayout.closeDrawers();
            }
        });

        List<BaseFragment> pages = new ArrayList<>();
        pages.add(new HomeFragment());
        pages.add(FunctionListFragment.newInstance());
        pages.add(MyFragment.newInstance());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pages));

        if (!PrefsHelper.getBoolean(this, KEY_PERMISSION_DIALOG_DONE, false)) {
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.setCallback(new PermissionDialog.Callback() {
                @Override
                public void onComplete() {
                    PrefsHelper.putBoolean(MainActivity.this, KEY_PERMISSION_DIALOG_DONE, true);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsReporter.uploadPendingEvents();
    }
}
