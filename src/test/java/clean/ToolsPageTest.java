/*
 * Checks the tools page of MainActivity, which is pager page 1, under Robolectric: the codes each
 * of its three grids holds, tile labels and badges, what each tap starts, red dots driven by a
 * properties file, and temperature events posted on EventBus. start() skips the permission dialog,
 * builds the activity and shows the page by moving the pager from 0 to 1. tile() finds a tile's
 * view holder from its code's index in the adapter data, and tap() clicks it and idles. The test
 * object subscribes to temperature events only in the CPU badge test; tearDown unregisters it
 * after every test.
 */
package clean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.batterysave.activity.SavePowerActivity;
import com.cleanapp.av.ui.activity.AntivirusFullScanActivity;
import com.kot.applock.activity.AppLockPasswordActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.pcsy.dlt.R;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The tools page (FunctionListFragment) as MainActivity shows it: its grids, taps and badges. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts TemperatureStateEvent deliveries; it only changes while this instance is registered
     * on the default bus.
     */
    private int temperatureEvents;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;

    @Subscribe
    public void onTemperatureState(TemperatureStateEvent event) {
        temperatureEvents++;
    }

    @After
    public void tearDown() {
        // Unregisters from the shared default bus, so events from a later test cannot reach this
        // instance. controller stays null in tests that never call start().
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
    }

    private void start() {
        PrefsHelper.putBoolean(app, "sp_key_permission_dialog_done", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.view_pager);
        showTools();
    }

    /**
     * Calling this again re-selects the tools page, which the CPU test uses to set off a new
     * temperature check.
     */
    private void showTools() {
        pager.setCurrentItem(0, false);
        idle();
        pager.setCurrentItem(1, false);
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FunctionListAdapter adapter(int grid) {
        return (FunctionListAdapter) ((RecyclerView) activity.findViewById(grid)).getAdapter();
    }

    private ItemViewHolder tile(int grid, int code) {
        RecyclerView list = activity.findViewById(grid);
        // The code is turned into an adapter position with indexOf. A code that is missing gives
        // −1, and a holder that is not laid out gives null; either way the caller's next call
        // throws.
        return (ItemViewHolder) list.findViewHolderForAdapterPosition(adapter(grid).getData().indexOf(code));
    }

    private ShadowActivity tap(int grid, int code) {
        // Returns the activity shadow, so callers can read what this click started.
        tile(grid, code).itemView.performClick();
        idle();
        return shadowOf(activity);
    }

    private String started(int grid, int code) {
        return tap(grid, code).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean shown(ItemViewHolder tile, int badgeId) {
        View badge = tile.getView(badgeId);
        // A badge counts as shown only if the tile's layout has that view and it is VISIBLE; a
        // missing view counts as hidden.
        return badge != null && badge.getVisibility() == View.VISIBLE;
    }

    private static int background(ItemViewHolder holder) {
        // getCreatedFromResId gives the drawable resource the temperature badge's background was
        // made from, so tests can compare it with R.drawable ids.
        return shadowOf(holder.getView(R.id.drawer_item_cpu_temp).getBackground()).getCreatedFromResId();
    }

    private void writeRedDotConfig(String value) throws IOException {
        // Writes a one-key properties file in the app's files dir; its comma-separated value is
        // what getRedDotValue reads.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "func_notification_red_point.prop"))) {
            out.write("advanced_features_red_dot_show=" + value + "\n");
        }
    }

    @Test
    public void gridsShowTheirTilesAndTheInstallDays() {
        // First install is set to two days and one minute ago, and the label is expected to say 3
        // days.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 2 * 86400000L - 60000L;
        start();
        // 301 is the ad slot after 116, as dislikeRemovesTheLoadedAd notes.
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 116, 301), adapter(R.id.rv_func).getData());
        assertEquals(Arrays.asList(106, 107, 108, 109, 110), adapter(R.id.rv_func2).getData());
        assertEquals(Arrays.asList(113), adapter(R.id.rv_func3).getData());
        String labels = "CPU Cooler|Memory Boost|Notification Cleaner|Junk Files|Full Scan|Battery Saver|App Lock|"
                + "Uninstall Apps|Useless APKs|Virus Definition Update|App Reset|Check for Updates|";
        StringBuilder shown = new StringBuilder();
        for (int grid : new int[]{R.id.rv_func, R.id.rv_func2, R.id.rv_func3}) {
            for (int code : adapter(grid).getData()) {
                TextView name = (TextView) tile(grid, code).getView(R.id.tv_func);
                // Only tiles with a tv_func view add a label, so the 13 codes give 12 names; the
                // ad tile gives none. Index 1 of the compound drawables is the top one, which each
                // labelled tile must have.
                if (name != null) {
                    shown.append(name.getText()).append('|');
                    assertNotNull(name.getCompoundDrawables()[1]);
                }
            }
        }
        assertEquals(labels, shown.toString());
        TextView days = activity.findViewById(R.id.tv_app_install_date);
        assertEquals(app.getString(R.string.app_install_date, 3), days.getText().toString());

        activity.findViewById(R.id.iv_right).performClick();
        // Opening settings from the header must also leave shouldShowAd false.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MainActivity.shouldShowAd);

        FragmentManager fragments = activity.getSupportFragmentManager(); // the page's view made again
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof FunctionListFragment) {
                fragments.beginTransaction().detach(page).commitNow();
                fragments.beginTransaction().attach(page).commitNow();
            }
        }
        // After its view is made again, the third grid must still hold 113 only once.
        assertEquals(Arrays.asList(113), adapter(R.id.rv_func3).getData());
    }

    @Test
    public void eachTileDoesItsCaseAndStoresItsFlag() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // Closing a fresh FileWriter leaves an empty file: one apk under Download and one image
        // under DCIM.
        for (String path : new String[]{"Download/old.apk", "DCIM/cat.jpg"}) {
            new File(storage, path).getParentFile().mkdirs();
            new FileWriter(new File(storage, path)).close();
        }
        ScanResultCache.getInstance(app).setResult(StorageScanner.scanFiles(storage).get(1)); // the image cleaner's
        start();
        // The battery saver is switched off first, so tapping 116 is shown to turn it on.
        SavePowerActivity.setEnabled(app, false);
        // No battery broadcast is sent in this test, and the CPU tile passes −1 as its temp extra,
        // with from 1 and CLEAR_TOP set.
        Intent cpu = tap(R.id.rv_func, 101).getNextStartedActivity();
        assertEquals(CpuScanActivity.class.getName(), cpu.getComponent().getClassName());
        assertEquals(-1f, cpu.getFloatExtra("temp", 0), 0);
        assertEquals(1, cpu.getIntExtra("from", 0));
        assertTrue((cpu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(NotificationBoostActivity.class.getName(), started(R.id.rv_func, 102));
        // The notification tile opens the listener settings screen and sets
        // isNotificationCleanerOpened.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, tap(R.id.rv_func, 103).getNextStartedActivity().getAction());
        assertTrue(MainActivity.isNotificationCleanerOpened);
        assertFalse(shown(tile(R.id.rv_func, 103), R.id.drawer_item_notification)); // redrawn by its event
        Intent junk = tap(R.id.rv_func, 104).getNextStartedActivity();
        assertEquals(RubbishCleanScanActivity.class.getName(), junk.getComponent().getClassName());
        assertEquals("AdvancedFeatures", junk.getStringExtra("key_statistic_constants_from_source"));
        // The full scan is started for a result, with request code 22 and source "Menu".
        ShadowActivity.IntentForResult scan = tap(R.id.rv_func, 105).getNextStartedActivityForResult();
        assertEquals(AntivirusFullScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(22, scan.requestCode);
        assertEquals("Menu", scan.intent.getStringExtra("AD_FROM_SOURCE"));
        shadowOf(activity).getNextStartedActivity(); // the same start, kept in both lists
        assertNull(shadowOf(activity).getNextStartedActivity()); // started once only
        assertEquals(SavePowerActivity.class.getName(), started(R.id.rv_func, 116));
        assertTrue(SavePowerActivity.isEnabled(app));
        assertEquals(AppLockPasswordActivity.class.getName(), started(R.id.rv_func2, 106));
        Intent apks = null;
        // Each pair is a tile code and the from-code extra that AppManagerActivity receives:
        // 107→100, 108→102, 110→101. The 108 intent is kept to open that screen below.
        for (int[] manager : new int[][]{{107, 100}, {108, 102}, {110, 101}}) {
            Intent intent = tap(R.id.rv_func2, manager[0]).getNextStartedActivity();
            assertEquals(AppManagerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(manager[1], intent.getIntExtra("key_intent_from_code", 0));
            apks = manager[0] == 108 ? intent : apks;
        }
        // Opens AppManagerActivity with the 108 intent. Its list is taken as the second child of
        // the first child of the content view.
        ViewGroup screen = Robolectric.buildActivity(AppManagerActivity.class, apks).setup().get()
                .findViewById(android.R.id.content);
        RecyclerView rows = (RecyclerView) ((ViewGroup) screen.getChildAt(0)).getChildAt(1);
        // Polls up to 500 times, 10 ms apart (about 5 s), idling after each sleep so results
        // posted by the scan reach the adapter.
        for (int wait = 0; wait < 500 && rows.getAdapter().getItemCount() == 0; wait++) {
            Thread.sleep(10); // the screen's own storage scan
            idle();
        }
        // Only the apk is listed, not the image.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("old.apk", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        tap(R.id.rv_func2, 109);
        assertEquals("Virus database is up to date", ShadowToast.getTextOfLatestToast());
        tap(R.id.rv_func3, 113);
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        // Each tapped tile stores a flag named "sp_key_fun_<name>_red_dot"; the names are the ones
        // the page writes.
        for (String flag : new String[]{"memory", "rublish", "scan", "battery", "app", "uninstall", "fiction",
                "virus", "reset", "update"}) {
            assertTrue(flag, PrefsHelper.getBoolean(app, "sp_key_fun_" + flag + "_red_dot", false));
        }
        assertTrue(PrefsHelper.getBoolean(app, "first_enter_nc_func", false));
    }

    @Test
    public void redDotFollowsTheCloudConfigAndGoesOnTap() throws IOException {
        // With "3,1", tiles 105 and 116 show a red dot and 102 does not. Tapping 105 clears only
        // its own dot.
        writeRedDotConfig("3,1");
        start();
        assertTrue(shown(tile(R.id.rv_func, 105), R.id.main_func_red));
        assertTrue(shown(tile(R.id.rv_func, 116), R.id.main_func_red));
        assertFalse(shown(tile(R.id.rv_func, 102), R.id.main_func_red));
        tap(R.id.rv_func, 105);
        assertFalse(shown(tile(R.id.rv_func, 105), R.id.main_func_red));
        assertTrue(shown(tile(R.id.rv_func, 116), R.id.main_func_red));
    }

    @Test
    public void redDotValueIsReadFromTheCommaSeparatedConfig() throws IOException {
        // getRedDotValue(context, index, default) splits the value on commas and returns the part
        // at index as a number, or the default. For "1,,x,2", index 0 gives 1 and index 3 gives 2.
        assertEquals(7, FunctionListFragment.getRedDotValue(app, 0, 7)); // no config
        writeRedDotConfig("1,,x,2");
        assertEquals(1, FunctionListFragment.getRedDotValue(app, 0, 7));
        assertEquals(7, FunctionListFragment.getRedDotValue(app, 1, 7)); // empty part
        assertEquals(7, FunctionListFragment.getRedDotValue(app, 2, 7)); // not a number
        assertEquals(2, FunctionListFragment.getRedDotValue(app, 3, 7));
        assertEquals(7, FunctionListFragment.getRedDotValue(app, 4, 7)); // past the end
        // An empty value also gives the default.
        writeRedDotConfig("");
        assertEquals(7, FunctionListFragment.getRedDotValue(app, 0, 7));
    }

    @Test
    public void cpuBadgeShowsThePageTemperatureAndItsStateFlips() {
        EventBus.getDefault().register(this);
        // EXTRA_TEMPERATURE is in tenths of a degree, so 404 is 40.4 °C, shown as "40℃". The
        // broadcast is sticky, so a receiver registered later still gets it.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 404);
        app.sendStickyBroadcast(battery);
        start();
        ItemViewHolder cpu = tile(R.id.rv_func, 101);
        assertEquals("40℃", ((TextView) cpu.getView(R.id.drawer_item_cpu_temp)).getText().toString());
        assertEquals(R.drawable.cpu_overheat_bg, background(cpu));
        // The first reading posts one event.
        assertEquals(1, temperatureEvents);
        showTools(); // still high: no new event
        assertEquals(1, temperatureEvents);
        // 300 is 30.0 °C, which flips the state back and posts a second event on the next showing.
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        showTools();
        assertEquals(2, temperatureEvents);
    }

    @Test
    public void badgesFollowTheirRulesOnEachBind() {
        // The adapter is built directly, with codes 101 and 103 and a second argument of 0, and
        // needs no activity; both holders are made with view type 1.
        FunctionListAdapter adapter = new FunctionListAdapter(new ArrayList<>(Arrays.asList(101, 103)), 0);
        FrameLayout parent = new FrameLayout(app);
        ItemViewHolder cpu = adapter.onCreateViewHolder(parent, 1);
        ItemViewHolder nc = adapter.onCreateViewHolder(parent, 1);
        float[] temps = {35.5f, 0f, 35.4f}; // shown, hidden, shown again; 35.4 rounds to 35: not high
        for (int i = 0; i < temps.length; i++) {
            adapter.setCpuTemperature(temps[i]);
            adapter.onBindViewHolder(cpu, 0);
            // The temperature badge is hidden only for 0.
            assertEquals(i != 1, shown(cpu, R.id.drawer_item_cpu_temp));
            if (i == 0) {
                assertEquals(R.drawable.cpu_overheat_bg, background(cpu));
            }
        }
        // After 35.4 the background is the black one.
        assertEquals(R.drawable.cpu_overheat_bg_black, background(cpu));

        String[] access = {"", app.getPackageName() + "/clean.Listener", ""}; // no access, access, none again
        for (int i = 0; i < access.length; i++) {
            // enabled_notification_listeners is the secure setting that lists listener components;
            // a value naming this package's component counts as access.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", access[i]);
            adapter.onBindViewHolder(nc, 1);
            assertEquals(i != 1, shown(nc, R.id.drawer_item_notification));
        }
        // Once first_enter_nc_func is true, the badge stays hidden even without access.
        PrefsHelper.putBoolean(app, "first_enter_nc_func", true);
        adapter.onBindViewHolder(nc, 1);
        assertFalse(shown(nc, R.id.drawer_item_notification));
    }

    @Test
    public void dislikeRemovesTheLoadedAd() {
        start(); // the ad slot after 116: see gridsShowTheirTilesAndTheInstallDays
        // Clicking the ad tile's dislike view must remove code 301 from the first grid's data.
        tile(R.id.rv_func, 301).getView(R.id.img_native_dislike).performClick();
        idle();
        assertFalse(adapter(R.id.rv_func).getData().contains(301));
    }
}
