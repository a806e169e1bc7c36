/*
 * Builds a tools screen of three three-column grids of numeric tiles. Each tile id maps to a
 * screen, a helper call or a download when tapped. The fragment's own onItemClick serves the first
 * grid, and handleItemClick serves the other two with the tapped adapter passed in. The first
 * adapter also holds the native ad, drives span sizes for all grids and redraws the CPU and
 * notification tiles after events. EventBus registration in setupViews pairs with unregistration
 * in onDestroy, and buildTuiAParams must run before openTuiA so the query suffix and device id are
 * set.
 */
package clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdLoader;
import com.baselib.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.baselib.utils.AppInstallUtils;
import com.baselib.utils.PackageUtils;
import com.batterysave.activity.SavePowerActivity;
import com.cleanapp.av.lib.helper.VirusDbUpdateHelper;
import com.cleanapp.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.games.GameListActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.ui.TuiAActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.kot.applock.activity.AppLockPasswordActivity;
import com.nox.UpdateManager;
import com.pcsy.dlt.R;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.hulk.mediation.openapi.NativeAd;
import org.interlaken.device.DeviceInfo;
import org.json.JSONObject;

/**
 * Acts as the click, child-click, span-size and ad-load listener for the first grid. The other two
 * grids get anonymous listeners that forward to the shared handler.
 */
public class FunctionListFragment extends BaseFragment implements View.OnClickListener, AdLoadListener,
        BaseListAdapter.OnItemChildClickListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.SpanSizeLookup {


    /**
     * Only gates Log.d calls; the shown code assigns it nothing but its initial false.
     */
    private boolean debugEnabled = false;
    /**
     * Last high-temperature state reported by refreshTemperature. An event is posted only when a
     * new reading flips it.
     */
    private boolean highTemperature = false;
    /**
     * Loaded lazily on the first refreshTemperature call and kept once the loader returns
     * non-null.
     */
    private TemperatureConfig tempConfig;
    /**
     * First grid's adapter. It is also read by getSpanSize, onAdLoaded, refreshTemperature and
     * onNotificationNewGone, so those paths all act on the first grid.
     */
    private FunctionListAdapter funcAdapter;
    private FunctionListAdapter func2Adapter;
    private FunctionListAdapter func3Adapter;
    private RecyclerView funcRecycler;
    private RecyclerView func2Recycler;
    private RecyclerView func3Recycler;
    /**
     * Tile ids for the first grid, in display order. The click switches use these values; ids such
     * as 111, 112, 114 and 115 have cases but appear in none of the three arrays.
     */
    private Integer[] mainItemIds = new Integer[]{
            101,
            102,
            103,
            104,
            105,
            116
    };

    /**
     * Tile ids for the second grid, handled through handleItemClick with func2Adapter.
     */
    private Integer[] secondItemIds = new Integer[]{
            106,
            107,
            108,
            109,
            110
    };

    /**
     * Single tile for the third grid, handled through handleItemClick with func3Adapter.
     */
    private Integer[] thirdItemIds = new Integer[]{
            113,
    };


    private View rootView;
    /**
     * Query suffix of md, nonce, timestamp, signature and deviceId built by buildTuiAParams. It
     * stays null when no IMEI is found or signing fails.
     */
    private String tuiAParams;
    /**
     * First entry of the device IMEI list, set only when buildTuiAParams finds a non-empty one.
     */
    private String imei;

    private static final String TAG = "FuncFragment";

    /**
     * Instances are created through newInstance; the fragment manager re-creates them through this
     * public constructor.
     */
    public FunctionListFragment() {
    }


    /**
     * Factory used by callers; it sets no arguments.
     */
    public static FunctionListFragment newInstance() {
        return new FunctionListFragment();
    }


    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the base fragment returns the view to be attached by
        // the fragment manager.
        rootView = inflater.inflate(R.layout.fragment_func_new, container, false);
        // Adapters and listeners must exist before the ad request, since onAdLoaded writes into
        // funcAdapter and returns without effect while it is null.
        setupViews(rootView);
        loadDrawerAd();
        // Runs last so tuiAParams and imei are ready before any tap on tile 115 calls openTuiA.
        buildTuiAParams();
        return rootView;
    }

    private void loadDrawerAd() {
        // Requests a native ad for slot 318 tagged "Drawer", with this fragment receiving
        // onAdLoaded or onAdFailed.
        AdLoader.getInstance().load(318, getContext(), "Drawer", this, 30);
    }

    @SuppressLint("StringFormatMatches")
    private void setupViews(View rootView) {

        // Copies the array into an ArrayList, because Arrays.asList alone returns a fixed-size
        // view that cannot grow or shrink inside the adapter.
        List<Integer> mainItemList = new ArrayList<>(Arrays.asList(mainItemIds));
        funcRecycler = rootView.findViewById(R.id.rv_func);
        StableGridLayoutManager mainLayoutManager = new StableGridLayoutManager(getContext(), 3);
        funcRecycler.setLayoutManager(mainLayoutManager);
        // Reads index 0 of the red dot config with default 0. The same call feeds all three
        // adapters, so they start with the same value.
        funcAdapter = new FunctionListAdapter(mainItemList, getRedDotValue(getContext(), 0, 0));
        // Sizing comes from getSpanSize, which reads view types from funcAdapter even for the
        // other grids.
        funcAdapter.setSpanSizeLookup(this);
        funcRecycler.setAdapter(funcAdapter);
        // The listener only calls super, so scrolling triggers nothing extra.
        funcRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The fragment's onItemClick resolves ids through funcAdapter, so it is wired only to this
        // first grid.
        funcAdapter.setOnItemClickListener(this);
        funcAdapter.setOnItemChildClickListener(this);

        rootView.findViewById(R.id.iv_right).setOnClickListener(this);
        // For example, an install 36 hours ago gives 36/24 = 1 whole day by integer division, plus
        // one, so the label shows 2.
        TextView tvAppInstall = rootView.findViewById(R.id.tv_app_install_date);

        // Days since install, counting the install day as day one
        tvAppInstall.setText(getString(R.string.app_install_date, ((System.currentTimeMillis() -
                AppInstallUtils.getInstallTime(getContext())) / DateUtils.DAY_IN_MILLIS) + 1L));
        // Registration depends on the same getActivity() check that onDestroy uses for
        // unregistering, so the two calls stay paired. A view made again before onDestroy finds
        // this fragment registered already.
        if (getActivity() != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        List<Integer> secondItemList = new ArrayList<>(Arrays.asList(secondItemIds));
        func2Recycler = rootView.findViewById(R.id.rv_func2);
        StableGridLayoutManager secondLayoutManager = new StableGridLayoutManager(getContext(), 3);
        func2Recycler.setLayoutManager(secondLayoutManager);
        // Same red dot lookup as the first grid, index 0 and default 0.
        func2Adapter = new FunctionListAdapter(secondItemList, getRedDotValue(getContext(), 0, 0));
        func2Adapter.setSpanSizeLookup(this);
        func2Recycler.setAdapter(func2Adapter);
        func2Recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Forwards to handleItemClick with func2Adapter, so the id is read from this grid's data
        // and the redraw hits this grid.
        func2Adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adp, View view, int position) {
                handleItemClick(func2Adapter, view, position);
            }
        });
        func2Adapter.setOnItemChildClickListener(new BaseListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseListAdapter adp, View view, int position) {
                if (null == func2Adapter) {
                    return;
                }

                // Only the cell holding the value 301 and a tap on its dislike view clear the ad.
                // This clears only func2Adapter's ad and leaves the first grid's ad as it is.
                if (((Integer) adp.getData().get(position)) == 301
                        && view.getId() == R.id.img_native_dislike) {
                    func2Adapter.setNativeAd(null);
                }
            }
        });
        // Third grid, built the same way as the second with its own adapter and layout manager.
        List<Integer> thirdItemList = new ArrayList<>(Arrays.asList(thirdItemIds));
        func3Recycler = rootView.findViewById(R.id.rv_func3);
        StableGridLayoutManager thirdLayoutManager = new StableGridLayoutManager(getContext(), 3);
        func3Recycler.setLayoutManager(thirdLayoutManager);
        func3Adapter = new FunctionListAdapter(thirdItemList, getRedDotValue(getContext(), 0, 0));
        func3Adapter.setSpanSizeLookup(this);
        func3Recycler.setAdapter(func3Adapter);
        func3Recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Forwards to handleItemClick with func3Adapter for the same reason as the second grid.
        func3Adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adp, View view, int position) {
                handleItemClick(func3Adapter, view, position);
            }
        });
        func3Adapter.setOnItemChildClickListener(new BaseListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseListAdapter adp, View view, int position) {
                if (null == func3Adapter) {
                    return;
                }

                // Same dislike rule as the second grid, applied to func3Adapter only.
                if (((Integer) adp.getData().get(position)) == 301
                        && view.getId() == R.id.img_native_dislike) {
                    func3Adapter.setNativeAd(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the settings icon is handled; any other view id falls to the empty default.
        switch (v.getId()) {
            case R.id.iv_right:
                // Clears the static flag before the settings screen starts.
                MainActivity.shouldShowAd = false;
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                AnalyticsReporter.logClick("AdvancedFeatures", "Settings", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseListAdapter adp, View view, int position) {
        // Returns before any work when detached, since every case needs the activity for
        // preferences or intents.
        if (getActivity() == null) {
            return;
        }

        Intent intent = null;
        // The id is always read from funcAdapter, whichever adapter fired, so the position must
        // belong to the first grid.
        int id = funcAdapter.getData().get(position);
        switch (id) {
            case 104:
                // The red dot preference is written before notifyItemChanged, so the redrawn cell
                // is bound after the new value is stored.
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_rublish_red_dot",
                        true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Junk Files", null);
                intent = new Intent(getActivity(), RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(104));
                break;
            case 101:
                AnalyticsReporter.logClick("AdvancedFeatures", "Cpu Cooler", null);

                intent = new Intent(getActivity(), CpuScanActivity.class);
                // CLEAR_TOP reuses an existing CpuScanActivity in the task instead of stacking a
                // second one. The temperature extra is a fixed -1f.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                intent.putExtra("temp", -1f);
                intent.putExtra("from", 1);
                AnalyticsReporter.logClick(null, "toolsCPU", "page");
                break;
            case 102:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_memory_red_dot", true);
                intent = new Intent(getActivity(), NotificationBoostActivity.class);
                AnalyticsReporter.logClick(null, "toolsRAM", "page");
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(102));
                break;
            case 103:
                // No notifyItemChanged here. The posted NotificationNewGoneEvent reaches
                // onNotificationNewGone on this same fragment, which redraws tile 103.
                MainActivity.isNotificationCleanerOpened = true;
                NotificationCleanerHelper.open(getActivity());

                EventBus.getDefault().post(new NotificationNewGoneEvent());
                AnalyticsReporter.logClick("AdvancedFeatures", "Notification Cleaner", null);
                PrefsHelper.putBoolean(getContext(), "first_enter_nc_func", true);
                break;
            case 116:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_battery_red_dot", true);
                // Turns the power saver on before starting it, so the start call never meets a
                // disabled feature.
                if (!SavePowerActivity.isEnabled(getActivity())) {
                    SavePowerActivity.setEnabled(getActivity(), true);
                }
                AnalyticsReporter.logClick("AdvancedFeatures", "Power Saver", null);
                SavePowerActivity.start(getActivity(), "HomePage");
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(116));
                break;
            case 106:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_app_red_dot", true);

                AppLockPasswordActivity.start(getActivity());
                AnalyticsReporter.logClick("AdvancedFeatures", "applock_open", null);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(106));
                break;
            case 114:
                AnalyticsReporter.logClick("Advanced Features", "free_novel", null);
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                // The link comes from config. NEW_TASK with SINGLE_TOP lets the viewing app open
                // in its own task, and the shared try block below absorbs a failed start.
                final Uri intentUri = Uri.parse(FreeNovelConfig.Companion.getNovelUrl(AppContextHolder.getContext()));
                intent = new Intent(Intent
                        .ACTION_VIEW, intentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(114));
                break;
            case 107:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_uninstall_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                // Tiles 107, 108 and 110 all open AppManagerActivity and differ only in this code:
                // 100, 102 and 101.
                intent.putExtra("key_intent_from_code", 100);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(107));
                break;
            case 108:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 102);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(108));
                break;
            case 112:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_game_red_dot", true);

                AnalyticsReporter.logClick("Advanced Features", "Games", null);
                GameListActivity.start(getContext());
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(112));
                break;
            case 105:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_scan_red_dot",
                        true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Full Scan", null);
                AnalyticsReporter.logPageView("Menu", "Full Scan", "FullScan", "3020004", AdLoader.getAdSourceTag(getActivity(),
                        315),
                        "PV", "");
                intent = new Intent(getActivity(), AntivirusFullScanActivity.class);
                intent.putExtra("AD_FROM_SOURCE", "Menu");

                // Started on the host activity with request code 22, so the result goes to the
                // activity, not this fragment. The early return skips the shared startActivity
                // below, which would otherwise open the scan a second time.
                getActivity().startActivityForResult(intent, 22);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(105));
                return;
            case 109:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_virus_red_dot", true);
                // Runs the definition update in place; no intent is set, so nothing is started at
                // the end.
                VirusDbUpdateHelper virusDbUpdateHelper = new VirusDbUpdateHelper(getActivity());
                virusDbUpdateHelper.setSource("Menu");
                virusDbUpdateHelper.update();
                AnalyticsReporter.logClick("AdvancedFeatures", "Virus Definition Update", null);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(109));
                break;
            case 110:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_reset_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 101);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(110));
                break;
            case 113:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_update_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Update", null);
                // Hands the check to UpdateManager; intent stays null.
                UpdateManager.checkUpdate(getActivity());
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(113));
                break;
            case 111:
                AnalyticsReporter.logClick("Advanced_Features", "expert_download", null);
                AnalyticsReporter.logCardClick("card", "", "nametest", "AdvancedFeatures");
                // When the package is installed, its launch intent opens it directly. Otherwise a
                // download is started.
                if (PackageUtils.isInstalled(AppContextHolder.getContext(), "com.apus.security")) {
                    getActivity().startActivity(getActivity().getPackageManager()
                            .getLaunchIntentForPackage("com.apus.security"));
                } else {
                    try {
                        // Zero means no earlier download id is recorded. A non-zero id is removed
                        // first, so repeated taps keep at most one download tracked.
                        if (0 != apkDownloadId) {
                            ApkDownloader.removeDownload(AppContextHolder.getContext(),
                                    apkDownloadId);
                        }
                        // Stores the new id so the next tap from either click path can replace
                        // this download. Any exception from the download calls is swallowed and no
                        // toast shows.
                        apkDownloadId = ApkDownloader.startDownload(AppContextHolder.getContext(), "https://static-apk.download.example/guard/661017.apk");
                        Toast.makeText(AppContextHolder.getContext(), "正在下载防护助手", Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception e) {
                    }
                }
                break;

            case 115:
                // openTuiA starts its own activity, so intent stays null here.
                openTuiA();
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_activity_red_dot", true);
                funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(115));
                break;
            default:
                break;
        }

        // Shared launch for cases that only built an intent. A failed start, such as no matching
        // activity, is swallowed.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Shared by onItemClick and handleItemClick, so a download started from either grid is
     * replaced by the next one.
     */
    private long apkDownloadId = 0;

    /**
     * Nothing is done on failure; the first grid simply keeps no native ad.
     */
    @Override
    public void onAdFailed() {

    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs pv_show or pv_leave on every visibility change, before the visible-only work below.
        AnalyticsReporter.logPageVisibility("functionpage",
                "1070010085",
                isVisibleToUser ? "pv_show" : "pv_leave",
                "MenuPage", "", "", "", "", "914570272", "");
        if (isVisibleToUser) {
            if (debugEnabled) {
                Log.d(TAG, ": setUserVisibleHint");
            }
            AnalyticsReporter.logCardShow(null, "Advanced Features",
                    "Tab", "HomePage");

            // The temperature is re-read each time the tab becomes visible.
            refreshTemperature();
        }
    }


    private void refreshTemperature() {

        try {
            // The loader is called again on each visible refresh until it returns a config; a null
            // result ends the refresh without touching the grid.
            if (tempConfig == null) {
                tempConfig = TemperatureConfigLoader.load(AppContextHolder.getContext());
                if (tempConfig == null) {
                    return;
                }
            }
            float temperature = tempConfig.getTemperature();
            if (temperature > 0) {
                // The formatted text loses its degree sign and is parsed as an integer. A parse
                // failure jumps to the catch, so the CPU tile is not updated.
                int temp = Integer.valueOf(TemperatureFormatter.format(AppContextHolder.getContext(), temperature, 1).replace("℃", ""));
                // Above 35 degrees counts as high temperature
                boolean tempHigh = temp > 35;
                // The event goes out only on a change of state, so repeated readings on the same
                // side of 35 post nothing.
                if (tempHigh != highTemperature) {
                    highTemperature = tempHigh;
                    EventBus.getDefault().post(new TemperatureStateEvent(-1));
                }

            }
            // 101, the CPU tile, is in the first grid; only its cell redraws.
            funcAdapter.setCpuTemperature(temperature);
            // Runs even when the reading is zero or negative, so the tile still receives and shows
            // that raw value.
            funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(101));
        } catch (Exception e) {

        }
    }

    /**
     * Receives the event posted by tile 103 from any grid and redraws 103 in the first grid only.
     * Delivery needs the registration done in setupViews.
     */
    @Subscribe
    public void onNotificationNewGone(NotificationNewGoneEvent event) {
        funcAdapter.notifyItemChanged(funcAdapter.getData().indexOf(103));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity check as registration in setupViews, so unregister is reached
        // only on the path where register could have run.
        if (getActivity() != null) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * This lookup is set on all three adapters, but it always reads the view type at position
     * from funcAdapter. It returns 0 before funcAdapter exists.
     */
    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        if (funcAdapter == null) {
            return 0;
        }
        // Types 0 and 3 take the full row of three columns
        switch (funcAdapter.getItemViewType(position)) {
            // A type outside 0 to 3 falls through to the final return and also takes one column.
            case 0:
            case 3:
                return 3;
            case 1:
            case 2: {
                return 1;
            }

        }

        return 1;
    }


    // Reads the value at the given index of the comma separated red dot config
    public static int getRedDotValue(Context context, int index, int defValue) {
        // For example, config "1,0,2" with index 0 gives 1. An empty slot keeps defValue, and an
        // index past the end or a non-number returns defValue through the catch.
        int ret = defValue;

        // Reads the key from the named prop file, with null when it is absent.
        String redDotConfig =
                TuiAConfigReader.getString(context, "func_notification_red_point.prop",

                        "advanced_features_red_dot_show", null);
        if (redDotConfig != null && !TextUtils.isEmpty(redDotConfig)) {
            try {
                // split drops trailing empty strings, so "1,0," has only two parts and index 2
                // falls to the catch.
                String[] parts = redDotConfig.split(",");
                String value = parts[index];
                if (!TextUtils.isEmpty(value)) {
                    ret = Integer.parseInt(value);
                }
            } catch (Exception e) {
                return defValue;
            }
        }

        return ret;
    }

    /**
     * Builds the query suffix used by openTuiA. The steps run in order: JSON of IMEI, API version
     * and OS; encrypt; sign a string holding the secret, the encrypted body, nonce and timestamp;
     * URL-encode the body; assemble the suffix.
     */
    private void buildTuiAParams() {
        List<String> imeis = DeviceInfo.getImeiList(getActivity());
        // With no IMEI list or an empty first entry, both imei and tuiAParams stay unset.
        if (CollectionUtils.isEmpty(imeis) || TextUtils.isEmpty(imeis.get(0))) {
            return;
        }

        imei = imeis.get(0);
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("api_version", "1.0.0");
        params.put("os", "Android");
        String json = new JSONObject(params).toString();

        json = TuiASignUtils.encrypt(json);
        if (debugEnabled) {
            Log.d(TAG, "initTuiAData: " + json);

        }
        // An empty encrypted body stops here, leaving tuiAParams unset while imei is already
        // stored.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        String appSecret = "YOUR_TUIA_APP_SECRET";
        long timestamp = System.currentTimeMillis();
        // A value from 1 up to but below 10, times 100000 and truncated, gives a six-digit nonce.
        // For example 1.23456 gives 123456.
        double random = Math.random() * 9 + 1;
        long nonce = (int) (random * 100000);
        // The signed string uses the encrypted body before URL encoding. Encoding it first would
        // change what is signed.
        String signature = "appSecret=" + appSecret + "&md=" + json + "&nonce=" + nonce +
                "&timestamp=" + timestamp;

        try {
            // A missing hash algorithm aborts, so tuiAParams stays unset.
            signature = TuiASignUtils.sign(signature);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }

        try {
            // GBK percent-encoding of the body. If the charset is unsupported, the unencoded body
            // is used as it is.
            json = URLEncoder.encode(json, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Starts with "&" because openTuiA appends it after its own query parameters.
        tuiAParams = "&md=" + json + "&nonce=" + nonce + "&timestamp=" + timestamp +
                "&signature=" + signature + "&deviceId=" + imei;
    }

    private void openTuiA() {
        if (debugEnabled) {
            Log.d(TAG, "TuiA "+" onClick: ");
        }
        // The dot name goes to analytics and to the activity as ad_type, with "TuIA" as its
        // default.
        String adDotName = TuiAConfigReader.getString(getActivity(), "tui_a_url_config.prop",
                "ad_dot_name",
                "TuIA");
        AnalyticsReporter.logEntryClick("HomePage", adDotName, "", "", "");
        String url = TuiAConfigReader.getString(getActivity(), "tui_a_url_config.prop",
                "tui_a_ad_root_url",
                "https://engine.lvehaisen.com/index/activity");
        // An empty config value falls back to the same default root as the lookup default.
        if (TextUtils.isEmpty(url)) {
            url = "https://engine.lvehaisen.com/index/activity";
        }
        // Joins the root, fixed app and slot keys, device_id and the suffix from buildTuiAParams.
        // The suffix repeats the id as deviceId.
        final String tuiAUrl = url + "?appKey=YOUR_TUIA_APP_KEY&adslotId=YOUR_TUIA_ADSLOT_ID&device_id=" + imei + tuiAParams;
        Intent intent = new Intent(getActivity(), TuiAActivity.class);
        intent.putExtra("TUI_A_AD_URL", tuiAUrl);
        intent.putExtra("ad_type", adDotName);
        intent.putExtra("money_cat_location", false);
        // The fragment's own startActivity is called with no try block, unlike the shared launch
        // in the click handlers.
        startActivity(intent);
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        if (null == funcAdapter) {
            return;
        }

        // Only the first grid receives the loaded ad. The second and third adapters get an ad only
        // through calls to their own setNativeAd.
        funcAdapter.setNativeAd(nativeAd);
    }

    @Override
    public void onItemChildClick(BaseListAdapter adp, View view, int position) {
        if (null == funcAdapter) {
            return;
        }

        // Same dislike rule as the other grids, applied to the first grid's adapter.
        if (((Integer) adp.getData().get(position)) == 301
                && view.getId() == R.id.img_native_dislike) {
            funcAdapter.setNativeAd(null);
        }
    }

    /**
     * Runs the click for the second and third grids, with the tapped adapter passed in so that
     * lookups and redraws hit the grid the user touched. The fragment's own onItemClick does the
     * same for the first grid through funcAdapter. Most cases set their red dot preference and
     * call notifyItemChanged so that cell redraws. Cases that start a screen themselves
     * leave intent null, so the shared startActivity at the end does nothing for them.
     */
    private void handleItemClick(FunctionListAdapter adp, View view, int position) {
        if (getActivity() == null) {
            return;
        }

        Intent intent = null;
        // Reads from the passed adapter, so the position is matched against the grid that was
        // tapped.
        int id = adp.getData().get(position);
        switch (id) {
            case 104:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_rublish_red_dot",
                        true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Junk Files", null);
                intent = new Intent(getActivity(), RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                adp.notifyItemChanged(adp.getData().indexOf(104));
                break;
            case 101:
                AnalyticsReporter.logClick("AdvancedFeatures", "Cpu Cooler", null);

                intent = new Intent(getActivity(), CpuScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                intent.putExtra("temp", -1f);
                intent.putExtra("from", 1);
                AnalyticsReporter.logClick(null, "toolsCPU", "page");
                break;
            case 102:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_memory_red_dot", true);
                intent = new Intent(getActivity(), NotificationBoostActivity.class);
                AnalyticsReporter.logClick(null, "toolsRAM", "page");
                adp.notifyItemChanged(adp.getData().indexOf(102));
                break;
            case 103:
                // Tile 103 relies on the event to redraw, and that redraw happens in the first
                // grid, whichever adapter was tapped here.
                MainActivity.isNotificationCleanerOpened = true;
                NotificationCleanerHelper.open(getActivity());

                EventBus.getDefault().post(new NotificationNewGoneEvent());
                AnalyticsReporter.logClick("AdvancedFeatures", "Notification Cleaner", null);
                PrefsHelper.putBoolean(getContext(), "first_enter_nc_func", true);
                break;
            case 116:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_battery_red_dot", true);
                if (!SavePowerActivity.isEnabled(getActivity())) {
                    SavePowerActivity.setEnabled(getActivity(), true);
                }
                AnalyticsReporter.logClick("AdvancedFeatures", "Power Saver", null);
                SavePowerActivity.start(getActivity(), "HomePage");
                adp.notifyItemChanged(adp.getData().indexOf(116));
                break;
            case 106:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_app_red_dot", true);

                AppLockPasswordActivity.start(getActivity());
                AnalyticsReporter.logClick("AdvancedFeatures", "applock_open", null);
                adp.notifyItemChanged(adp.getData().indexOf(106));
                break;
            case 114:
                AnalyticsReporter.logClick("Advanced Features", "free_novel", null);
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                final Uri intentUri = Uri.parse(FreeNovelConfig.Companion.getNovelUrl(AppContextHolder.getContext()));
                intent = new Intent(Intent
                        .ACTION_VIEW, intentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                adp.notifyItemChanged(adp.getData().indexOf(114));
                break;
            case 107:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_uninstall_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 100);
                adp.notifyItemChanged(adp.getData().indexOf(107));
                break;
            case 108:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 102);
                adp.notifyItemChanged(adp.getData().indexOf(108));
                break;
            case 112:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_game_red_dot", true);

                AnalyticsReporter.logClick("Advanced Features", "Games", null);
                GameListActivity.start(getContext());
                adp.notifyItemChanged(adp.getData().indexOf(112));
                break;
            case 105:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_scan_red_dot",
                        true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Full Scan", null);
                AnalyticsReporter.logPageView("Menu", "Full Scan", "FullScan", "3020004", AdLoader.getAdSourceTag(getActivity(),
                        315),
                        "PV", "");
                intent = new Intent(getActivity(), AntivirusFullScanActivity.class);
                intent.putExtra("AD_FROM_SOURCE", "Menu");

                // As in onItemClick, the activity receives request code 22 and the early return
                // avoids a second start of the scan screen.
                getActivity().startActivityForResult(intent, 22);
                adp.notifyItemChanged(adp.getData().indexOf(105));
                return;
            case 109:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_virus_red_dot", true);
                VirusDbUpdateHelper virusDbUpdateHelper = new VirusDbUpdateHelper(getActivity());
                virusDbUpdateHelper.setSource("Menu");
                virusDbUpdateHelper.update();
                AnalyticsReporter.logClick("AdvancedFeatures", "Virus Definition Update", null);
                adp.notifyItemChanged(adp.getData().indexOf(109));
                break;
            case 110:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_reset_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 101);
                adp.notifyItemChanged(adp.getData().indexOf(110));
                break;
            case 113:
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_update_red_dot", true);
                AnalyticsReporter.logClick("AdvancedFeatures", "Update", null);
                UpdateManager.checkUpdate(getActivity());
                adp.notifyItemChanged(adp.getData().indexOf(113));
                break;
            case 111:
                AnalyticsReporter.logClick("Advanced_Features", "expert_download", null);
                AnalyticsReporter.logCardClick("card", "", "nametest", "AdvancedFeatures");
                if (PackageUtils.isInstalled(AppContextHolder.getContext(), "com.apus.security")) {
                    getActivity().startActivity(getActivity().getPackageManager()
                            .getLaunchIntentForPackage("com.apus.security"));
                } else {
                    try {
                        // Uses the same apkDownloadId field as onItemClick, so the two paths
                        // replace each other's download.
                        if (0 != apkDownloadId) {
                            ApkDownloader.removeDownload(AppContextHolder.getContext(),
                                    apkDownloadId);
                        }
                        apkDownloadId = ApkDownloader.startDownload(AppContextHolder.getContext(), "https://static-apk.download.example/guard/661017.apk");
                        Toast.makeText(AppContextHolder.getContext(), "正在下载防护助手", Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception e) {
                    }
                }
                break;

            case 115:
                openTuiA();
                PrefsHelper.putBoolean(getActivity(), "sp_key_fun_activity_red_dot", true);
                adp.notifyItemChanged(adp.getData().indexOf(115));
                break;
            default:
                break;
        }

        // Same shared launch as onItemClick; failures are swallowed.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
