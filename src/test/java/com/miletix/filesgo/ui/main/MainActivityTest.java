/*
 * Robolectric tests that start MainActivity, run its main looper until idle and check what a first
 * start shows: the three pager pages, the drawer list, the home memory and storage card, the home
 * ad card and the consent dialog. The helpers are used in a fixed order: start() builds and idles
 * the activity, page() moves the ViewPager and looks the fragment up by type, child() looks inside
 * that fragment's own fragments, and findList() finds the first RecyclerView under a view. Tests
 * that need particular memory or disk figures register them with the shadows before calling
 * start().
 */
package com.miletix.filesgo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baselib.utils.SizeUtils;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.view.DiskMeasureView;
import com.pcsy.dlt.R;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import clean.FunctionListFragment;
import clean.HomeFragment;
import clean.MemoryUtils;
import clean.MyFragment;
import clean.NativeAdFragment;

/** The start: MainActivity's pages, the drawer, the home storage and ad cards, the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, and idling then runs
     * whatever it posted to the main looper on the way, so posted views and dialogs exist before
     * any assertion.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * smoothScroll is false so the pager jumps without an animation, and the idle lets it attach
     * the page's fragment. The search then covers all of the activity's fragments and returns the
     * first one of the wanted type, so the index only decides which page is made current.
     */
    private static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A missing page fails the test with the type's name rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Only the parent's direct child fragments are searched and the looper is not idled, so the
     * parent must already be attached, as page() leaves it.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first and in child order, the view itself first, so the first RecyclerView found in
     * layout order wins; the result is null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check in the loop condition stops the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void openingTheAppShowsThePagesTheDrawerAndTheConsentDialog() {
        MainActivity activity = start();
        // No preference is set beforehand here, and the consent dialog is the latest dialog right
        // after start().
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        HomeFragment home = page(activity, 0, HomeFragment.class);
        assertTrue(findList(home.getView()).getAdapter().getItemCount() >= 16); // a card per type 1-16
        TextView installDays = page(activity, 1, FunctionListFragment.class).getView().findViewById(R.id.tv_app_install_date);
        assertTrue(installDays.isShown() && installDays.getText().length() > 0);
        TextView days = page(activity, 2, MyFragment.class).getView().findViewById(R.id.tv_day);
        assertTrue(days.isShown() && days.getText().length() > 0);
        // Ten items: the drawer header at position 0 plus the nine rows that DrawerTest names one
        // by one.
        assertEquals(10, findList(activity.findViewById(R.id.drawer_view)).getAdapter().getItemCount());
    }

    @Test
    public void recreatingTheMainScreenShowsItsThreePagesAgain() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        page(controller.get(), 1, FunctionListFragment.class);
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        page(activity, 0, HomeFragment.class);
        page(activity, 1, FunctionListFragment.class);
        page(activity, 2, MyFragment.class);
    }

    @Test
    public void homeStorageCardShowsMemoryAndStorageAndOpensJunkAndBoost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Worked figures: 4000 MiB total and 1000 MiB available, so 3000 of 4000 is used, which is
        // 75%.
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20; // 75% used
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // blockCount 1000, freeBlocks 800, availableBlocks 800: 200 of 1000 blocks are used, which
        // is 20%.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 800, 800); // 20% used
        MainActivity activity = start();
        View home = page(activity, 0, HomeFragment.class).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the count-up ends

        // The expected total comes from MemoryUtils, not from the 4000 MiB above, so the text
        // check follows whatever MemoryUtils reports; MemoryUtils gives kilobytes and the value is
        // turned into bytes here.
        long ramTotal = MemoryUtils.getTotalMemoryKb() * 1024;
        String format = activity.getString(R.string.common_storage_info);
        assertEquals(String.format(format, SizeUtils.formatSize((long) (ramTotal * 0.75f)), SizeUtils.formatSize(ramTotal)),
                ((TextView) home.findViewById(R.id.ram_info)).getText().toString());
        // Robolectric's StatFs shadow uses 4096-byte blocks by default, so the total is 4096000
        // bytes and a fifth of it, 819200 bytes, is the 20% in use.
        long diskTotal = 1000L * 4096;
        assertEquals(String.format(format, SizeUtils.formatSize(diskTotal / 5), SizeUtils.formatSize(diskTotal)),
                ((TextView) home.findViewById(R.id.disk_info)).getText().toString());
        assertEquals("75", ((TextView) home.findViewById(R.id.ram_occupy_portion)).getText().toString());
        assertEquals("20", ((TextView) home.findViewById(R.id.disk_occupy_portion)).getText().toString());
        // sweepAngle is private, so it is read by reflection: 75% of 360 degrees is 270 and 20% is
        // 72.
        Field angle = DiskMeasureView.class.getDeclaredField("sweepAngle");
        angle.setAccessible(true);
        assertEquals(270, angle.getInt(home.findViewById(R.id.ram_disk)));
        assertEquals(72, angle.getInt(home.findViewById(R.id.disk_disk)));

        home.findViewById(R.id.btn_home_junk).performClick();
        // getNextStartedActivity() takes the oldest start off the shadow's list, so each call
        // returns the next start in order.
        Intent junk = shadowOf(activity).getNextStartedActivity();
        assertEquals(RubbishCleanScanActivity.class.getName(), junk.getComponent().getClassName());
        assertEquals("notifictools", junk.getStringExtra("key_statistic_constants_from_source"));
        home.findViewById(R.id.btn_home_boost).performClick();
        assertEquals(NotificationBoostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeAdCardShowsTheAdAndHandsOnClickAndClose() {
        MainActivity activity = start();
        HomeFragment home = page(activity, 0, HomeFragment.class);
        NativeAdFragment adFragment = child(home, NativeAdFragment.class);
        View ad = adFragment.getView();
        // The card's title, summary, call to action and icon are filled from the loaded ad, and
        // each is checked.
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.ads_titile)).getText().toString());
        assertEquals("Sample ad", ((TextView) ad.findViewById(R.id.ads_summary)).getText().toString());
        assertEquals("Learn more", ((TextView) ad.findViewById(R.id.call_to_action)).getText().toString());
        assertTrue(((android.widget.ImageView) ad.findViewById(R.id.ads_icon)).getDrawable() != null);
        ad.findViewById(R.id.iv_close).performClick(); // the home page's listener takes the ad off
        assertFalse(ad.isShown());

        // The anonymous listener can only write to a final local, so an array holds what it saw:
        // slot 0 for a dislike, slot 1 for a click.
        final String[] seen = new String[2];
        adFragment.setListener(new NativeAdFragment.Listener() {
            @Override
            public void onDislike() {
                seen[0] = "dislike";
            }

            @Override
            public void onAdClick() {
                seen[1] = "click";
            }
        });
        // With the new listener in place, the call to action reaches onAdClick alone, and the
        // close button reaches onDislike.
        ad.findViewById(R.id.call_to_action).performClick();
        assertEquals("click", seen[1]);
        assertNull(seen[0]);
        ad.findViewById(R.id.iv_close).performClick();
        assertEquals("dislike", seen[0]);
    }

    @Test
    public void consentDialogAsksForThePermissionsOnceBothBoxesAreTicked() {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View privacy = dialog.findViewById(R.id.iv_privacy);
        View agreement = dialog.findViewById(R.id.iv_useragree);
        // Both boxes start ticked.
        assertTrue(privacy.isSelected() && agreement.isSelected());

        // A full back press, down and then up, leaves the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // Each label starts an ACTION_VIEW with its own policy page, and the dialog stays open.
        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("http://www.app-site.example/policy/com_lightning_clean/privacy.html"), link.getData());
        dialog.findViewById(R.id.tv_useragree).performClick();
        assertEquals(Uri.parse("http://www.app-site.example/policy/com_lightning_clean/user_privacy.html"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Unticking only the privacy box makes the button toast please_privacy; re-ticking it and
        // unticking the agreement makes it toast please_agreement. No permission is requested in
        // either case.
        privacy.performClick();
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(activity.getString(R.string.please_privacy), ShadowToast.getTextOfLatestToast());
        privacy.performClick();
        agreement.performClick();
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(activity.getString(R.string.please_agreement), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // With both boxes ticked again, the button asks for the three permissions in exactly this
        // order.
        agreement.performClick();
        dialog.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        assertEquals(java.util.Arrays.asList(asked), java.util.Arrays.asList(request.requestedPermissions));
        // Two of the three are denied, yet the dialog still closes, so any answer to the request
        // ends it.
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // ShadowDialog keeps every dialog shown during the test, so the count is compared rather
        // than the latest dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        start(); // onComplete ran: the next start shows no dialog
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
