/*
 * Builds the navigation drawer as a FrameLayout that inflates its own layout and fills a
 * RecyclerView with a header and a fixed list of feature rows, drawn through CardAdapter and
 * DrawerHolderFactory. Every DrawerItem carries the same itemClickListener, so a tap in any
 * DrawerItemHolder comes back here and is dispatched by item type. Depending on the type, it
 * starts an activity or calls a helper, usually logging an analytics click, then tells the
 * DrawerCallback. setActivity must be called before taps do anything, while setCallback is
 * optional.
 */
package com.miletix.filesgo.ui.main.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clean.AnalyticsReporter;
import clean.NotificationCleanEvent;
import clean.NotificationCleanerHelper;
import clean.CardAdapter;
import clean.ListItem;

import com.ads.view.AdLoader;
import com.cleanapp.av.lib.helper.VirusDbUpdateHelper;
import com.cleanapp.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.nox.UpdateManager;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import java.util.ArrayList;
import java.util.List;

public class MainDrawerView extends FrameLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Context context;
    private CardAdapter adapter;
    /**
     * Filled once during construction. The same list instance is handed to the adapter.
     */
    private List<ListItem> items = new ArrayList<>();
    private Activity activity;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view. A message with what 1 forwards to the callback.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (callback != null) {
                        callback.onActionPerformed();
                    }
                    break;
            }
        }
    };
    /**
     * May be null; every use checks it first.
     */
    private DrawerCallback callback;
    private DrawerItemHolder.ItemClickListener itemClickListener = new DrawerItemHolder.ItemClickListener() {
        @Override
        public void onItemClick(DrawerItem item) {
            // Until setActivity is called, taps are dropped entirely: no launch, no analytics and
            // no callback.
            if (activity == null || item == null) {
                return;
            }
            // Only types with a case here do anything. Type 4 has a title and icon in
            // DrawerItemHolder but no case, and addDrawerItems never creates it.
            switch (item.type) {
                case 1: // junk files
                    AnalyticsReporter.logClick("AdvancedFeatures", "Junk Files", null);
                    Intent intent = new Intent(activity, RubbishCleanScanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    activity.startActivity(intent);
                    break;
                case 2: // notification cleaner
                    NotificationCleanerHelper.open(activity);
                    // The NotificationCleanEvent goes to the default EventBus after the cleaner is
                    // opened.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NotificationCleanEvent());
                    AnalyticsReporter.logClick("AdvancedFeatures", "Notification Cleaner", null);
                    break;
                case 3: // app manager
                    AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                    Intent appManagerIntent = new Intent(activity, AppManagerActivity.class);
                    activity.startActivity(appManagerIntent);
                    break;
                case 5: // antivirus full scan
                    AnalyticsReporter.logClick("AdvancedFeatures", "Full Scan", null);
                    // The tag from AdLoader is passed on to the page-view log below.
                    String adSourceTag = AdLoader.getAdSourceTag(context, 315);
                    AnalyticsReporter.logPageView("Menu", "Full Scan", "FullScan", "3020004", adSourceTag, "PV", "");
                    Intent avIntent = new Intent(activity, AntivirusFullScanActivity.class);
                    avIntent.putExtra("AD_FROM_SOURCE","Menu");
                    // Started for a result, so the outcome goes to the host activity's
                    // onActivityResult with request code 22, not to this view.
                    activity.startActivityForResult(avIntent, 22);
                    break;
                case 6: // virus definition update
                    // A new helper is created for every tap, set to source Menu, and asked to
                    // update.
                    VirusDbUpdateHelper helper = new VirusDbUpdateHelper(activity);
                    helper.setSource("Menu");
                    helper.update();
                    AnalyticsReporter.logClick("AdvancedFeatures", "Virus Definition Update", null);
                    break;
                case 7: // app update
                    AnalyticsReporter.logClick("AdvancedFeatures", "Update", null);
                    // Uses the view's context rather than the activity.
                    UpdateManager.checkUpdate(context);
                    break;
                case 8: // settings
                    AnalyticsReporter.logClick("AdvancedFeatures", "Settings", null);
                    Intent settingIntent = new Intent(activity, SettingActivity.class);
                    activity.startActivity(settingIntent);
                    break;
                case 9: // cpu cooler
                    AnalyticsReporter.logClick("AdvancedFeatures", "Cpu Cooler", null);
                    Intent cpuIntent = new Intent(activity, CpuScanActivity.class);
                    // With a CpuScanActivity already in the task, CLEAR_TOP closes the screens above
                    // it instead of stacking another one.
                    cpuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    cpuIntent.putExtra("key_statistic_constants_from_source", "HomePage");

                    cpuIntent.putExtra("temp", -1f);
                    cpuIntent.putExtra("from", 1);
                    activity.startActivity(cpuIntent);
                    break;
                case 10: // memory boost
                    Intent boostIntent = new Intent(activity, NotificationBoostActivity.class);
                    activity.startActivity(boostIntent);
                    break;
            }

            // Runs after every tap that passes the null check, including types without a case, so
            // the host is notified even when nothing was launched.
            if (callback != null) {
                callback.onActionPerformed();
            }

        }
    };

    /**
     * Both constructors take an AttributeSet and end in init, so the view is built from XML or
     * with explicit attributes.
     */
    public MainDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainDrawerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stored until replaced. Every launch in itemClickListener needs it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(DrawerCallback callback) {
        this.callback = callback;
    }

    private void init(Context context) {
        initView(context);
    }

    @Override
    public void onClick(View view) {
    }

    private void initView(Context context) {
        // Because this view is the root, the layout is attached under it and the returned view is
        // this FrameLayout.
        final View view = inflate(context, R.layout.layout_main_drawer, this);
        this.context = context;

        recyclerView = view.findViewById(R.id.rlv);

        // The list is filled before the adapter is created, so the first layout already has every
        // row.
        addDrawerItems();


        adapter = new CardAdapter(this.context, items, new DrawerHolderFactory());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Header first, then the feature items in display order.
    private void addDrawerItems() {
        // Header at position 0, then feature types in display order 1, 2, 3, 5, 9, 10, 6, 7, 8.
        // Row order follows this list, not the type numbers.
        items.add(new DrawerHeaderItem());
        items.add(new DrawerItem(1, itemClickListener));
        items.add(new DrawerItem(2, itemClickListener));
        items.add(new DrawerItem(3, itemClickListener));
        items.add(new DrawerItem(5, itemClickListener));
        items.add(new DrawerItem(9, itemClickListener));
        items.add(new DrawerItem(10, itemClickListener));
        items.add(new DrawerItem(6, itemClickListener));
        items.add(new DrawerItem(7, itemClickListener));
        items.add(new DrawerItem(8, itemClickListener));
    }


    /**
     * Implemented by the host. Called after each dispatched drawer tap and when the handler gets
     * message 1.
     */
    public interface DrawerCallback {
        void onActionPerformed();
    }

}
