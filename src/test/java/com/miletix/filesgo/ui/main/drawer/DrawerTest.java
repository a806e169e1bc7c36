/*
 * Robolectric tests of MainActivity's drawer: its header, the nine rows' names and the CPU
 * temperature badge, and what tapping each row starts or shows. Before each test, setUp stores a
 * boolean preference and a sticky battery broadcast, then builds the activity, so both are in
 * place when it starts. row() opens the drawer and returns a bound row view. tap() clicks a row
 * and steps the drawer until it has closed. started() reads the class of the activity a row
 * started. tearDown destroys the activity each test built.
 */
package com.miletix.filesgo.ui.main.drawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import clean.PrefsHelper;

import com.cleanapp.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.pcsy.dlt.R;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer of MainActivity: its header, its nine rows and what each row does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can take the same activity through destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;
    private RecyclerView rows;

    @Before
    public void setUp() {
        // Stored before the activity is built.
        PrefsHelper.putBoolean(app, "sp_key_permission_dialog_done", true);
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 382 is 38.2℃, and the badge in
        // the header test shows it as "38℃".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 382));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
        rows = activity.findViewById(R.id.rlv);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The drawer is opened without animation on every call, and the scroll plus the idle make sure
     * the holder for that position is bound and laid out. Without them,
     * findViewHolderForAdapterPosition would return null and the call would throw.
     */
    private View row(int position) {
        drawer.openDrawer(activity.findViewById(R.id.drawer_view), false);
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row; its callback closes the drawer. */
    private ShadowActivity tap(int position) {
        row(position).findViewById(R.id.root).performClick();
        // DrawerLayout only moves its drawer when computeScroll() is called, so each 50 ms step is
        // followed by one call: ten steps, 500 ms in all, before the drawer is checked as closed.
        for (int frame = 0; frame < 10; frame++) { // the frames of the closing slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(activity.findViewById(R.id.drawer_view)));
        return shadowOf(activity);
    }

    private String started(int position) {
        return tap(position).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerAndNineRowsWithTheCpuTemperature() throws InterruptedException {
        row(0);
        // Position 0 is the header, which does not use DrawerItemHolder.
        assertFalse(rows.findViewHolderForAdapterPosition(0) instanceof DrawerItemHolder);
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(i).findViewById(R.id.name)).getText()).append('|');
            // Only row 5, CPU Cooler, shows the temperature badge.
            assertEquals(i == 5, row(i).findViewById(R.id.drawer_item_cpu_temp).getVisibility() == View.VISIBLE);
        }
        assertEquals("Junk Files|Notification Cleaner|App Manager|Full Scan|CPU Cooler|Memory Boost|"
                + "Virus Definition Update|Check for Updates|Settings|", names.toString());
        TextView badge = row(5).findViewById(R.id.drawer_item_cpu_temp);
        assertEquals("38℃", badge.getText().toString());
        // At 38℃ the badge background is built from cpu_overheat_bg.
        assertEquals(R.drawable.cpu_overheat_bg, shadowOf(badge.getBackground()).getCreatedFromResId());
        // The loop waits at most 50 × 20 ms, one second. Each pass calls row(1) again, and its
        // idle lets a result posted back to the main thread reach the icon.
        for (int i = 0; i < 50 && ((ImageView) row(1).findViewById(R.id.icon)).getDrawable() == null; i++) {
            Thread.sleep(20); // Glide decodes off the main thread
        }
        assertNotNull(((ImageView) row(1).findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void eachRowDoesItsCaseAndClosesTheDrawer() {
        // Row 1 starts the junk scan with its own source extra, "AdvancedFeatures", where the home
        // page's junk button passes "notifictools".
        Intent junk = tap(1).getNextStartedActivity();
        assertEquals(RubbishCleanScanActivity.class.getName(), junk.getComponent().getClassName());
        assertEquals("AdvancedFeatures", junk.getStringExtra("key_statistic_constants_from_source"));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, tap(2).getNextStartedActivity().getAction());
        assertEquals(AppManagerActivity.class.getName(), started(3));
        // Full Scan is started for a result, with request code 22 and the source extra "Menu".
        ShadowActivity.IntentForResult scan = tap(4).getNextStartedActivityForResult();
        assertEquals(AntivirusFullScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(22, scan.requestCode);
        assertEquals("Menu", scan.intent.getStringExtra("AD_FROM_SOURCE"));
        shadowOf(activity).getNextStartedActivity(); // the same start, kept in both lists
        Intent cpu = tap(5).getNextStartedActivity();
        assertEquals(CpuScanActivity.class.getName(), cpu.getComponent().getClassName());
        // getFloatExtra's default here is 0, so the -1 read proves the row sets the extra to -1
        // itself.
        assertEquals(-1f, cpu.getFloatExtra("temp", 0), 0);
        assertEquals(NotificationBoostActivity.class.getName(), started(6));
        // Rows 7 and 8 start nothing; each shows a fixed toast instead.
        tap(7);
        assertEquals("Virus database is up to date", ShadowToast.getTextOfLatestToast());
        tap(8);
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), started(9));
    }
}
