/*
 * Drives MainActivity under Robolectric to its third pager page and checks what that page shows,
 * what its rows start and what its share sheet does. setUp seeds preferences so the permission
 * dialog is skipped and clean stats exist. It then builds the activity and moves the pager to page
 * 1 and then page 2, idling after each move. Each test taps views and reads the result from
 * Robolectric shadows: the next started intent, the latest toast or the latest dialog. The share
 * test runs once with no chat app installed, then installs a fake package and checks the intents
 * sent for both share scenes.
 */
package clean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.setting.CustomerServiceActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.pcsy.dlt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The "my" page of MainActivity: its figures, its rows and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Marks the permission dialog as done, so no dialog covers the page when the activity is
        // set up.
        PrefsHelper.putBoolean(app, "sp_key_permission_dialog_done", true);
        // 5L << 20 is 5 × 1,048,576 = 5,242,880 bytes, which the page must show as "5.0MB". First
        // use is set to one day and one minute ago, and the day label is expected to read "2".
        // Both values are stored before setup(), so they are in place when the page is built.
        app.getSharedPreferences("clean_stats", 0).edit().putLong("cleaned_size", 5L << 20)
                .putLong("first_use_time", System.currentTimeMillis() - 86400000L - 60000L).apply();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Goes to page 1 before page 2, idling after each move so posted view work runs before the
        // next step.
        pager.setCurrentItem(1, false);
        idle();
        pager.setCurrentItem(2, false);
        idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock by one second and runs every task that
        // falls due in that window, including delayed posts that a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String startedBy(int id) {
        // Clicks the view, idles, then pops the next intent the activity shadow recorded. Popping
        // it means each call sees only the start caused by its own click. If the click started
        // nothing, getNextStartedActivity gives null and the chained call throws.
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCleanStatsAndItsRowsOpenTheirScreens() {
        assertEquals("5.0MB", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(app.getString(R.string.my_page_day_label, "2"),
                ((TextView) activity.findViewById(R.id.tv_day)).getText().toString());
        // Both the settings icon and the settings row must lead to SettingActivity.
        assertEquals(SettingActivity.class.getName(), startedBy(R.id.imgsetting));
        assertEquals(SettingActivity.class.getName(), startedBy(R.id.rl_set));
        assertEquals(CustomerServiceActivity.class.getName(), startedBy(R.id.rl_customer_service));
        // The update row is checked by its toast, not by a started activity.
        activity.findViewById(R.id.rl_update).performClick();
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the sheet from the share row, taps view id and gives the sheet. */
    private BottomSheetDialog share(int id) {
        activity.findViewById(R.id.rl_share).performClick();
        idle();
        // The share row opens a bottom sheet, so the latest dialog is cast to BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet must already be fully expanded when it first shows.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.getBehavior().getState());
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    @Test
    public void shareSheetSendsThePageToWechatOrSaysItIsMissing() throws Exception {
        BottomSheetDialog sheet = share(R.id.cl_rot_view);
        assertTrue(sheet.isShowing()); // a tap on the sheet itself does nothing
        assertNull(ShadowToast.getTextOfLatestToast());
        // Cancels this sheet, so the next share() opens a new one and getLatestDialog returns that
        // one.
        sheet.cancel();
        idle();
        // With no chat app installed, the tap closes the sheet and shows the not-installed toast.
        assertFalse(share(R.id.tv_share_wechat).isShowing());
        assertEquals("您未安装微信应用", ShadowToast.getTextOfLatestToast());
        // Nothing may be started through the application either.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Reads the SDK's private expected-signature constant by reflection, so the fake package
        // carries a matching signature without the value being written into the test.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // installPackage makes the shadow package manager report this PackageInfo, so the SDK
        // finds the app installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Scene 0 is the chat target and scene 1 the circle target. Each tap must close the sheet
        // and send exactly the popped intent, with a scene extra equal to the loop index and the
        // page's share URL as its webpage extra.
        for (int scene = 0; scene < 2; scene++) {
            assertFalse(share(scene == 0 ? R.id.tv_share_wechat : R.id.tv_share_wechat_circle).isShowing());
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals(scene, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals("http://act.share-site.example/act/filemagic/index.html",
                    sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        }
    }
}
