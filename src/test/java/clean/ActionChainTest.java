/*
 * Drives an ActionChain that holds every handler with items and ids that no home card covers, and
 * checks what each dispatch starts. Each dispatch resets the chain, passes the chain in as its own
 * next link, and reads back the next start recorded by the activity's shadow; that start is null
 * when no handler took the id. The antivirus and notification cases also check side effects:
 * values uploaded through AnalyticsReporter, a stored preference flag and an EventBus post.
 */
package clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.cleanapp.av.ui.activity.AntiVirusFastScanActivity;
import com.kot.applock.activity.AppLockPasswordActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import org.alex.analytics.EventUploader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The items that have no home card, dispatched through the chain of every handler. */
@RunWith(RobolectricTestRunner.class)
public class ActionChainTest {
    private Activity activity;
    private ActionChain chain;

    @Before
    public void setUp() {
        // A plain Activity run through its whole setup; its shadow records the intents the
        // handlers start, which dispatch reads back.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        chain = new ActionChain();
        // All handlers go into one chain, so a dispatch passes every handler ahead of the one that
        // takes its id; a handler that took an id not its own would start the wrong screen and
        // fail the assertion.
        for (ActionHandler handler : new ActionHandler[]{new NotificationCleanHandler(), new ImageHandler(),
                new WeChatHandler(), new WhatsAppHandler(), new FacebookHandler(), new UninstallHandler(),
                new VideoHandler(), new CpuHandler(), new PowerHandler(), new AudioHandler(), new DownloadHandler(),
                new ApkFilesHandler(), new DocHandler(), new LargeFileHandler(), new DuplicateHandler(),
                new LowImageHandler(), new JunkHandler(), new AntivirusHandler(), new AppLockHandler(),
                new MemoryBoostHandler()}) {
            chain.add(handler);
        }
    }

    private ShadowActivity.IntentForResult dispatch(ListItem item, int id) {
        // One chain serves every dispatch in a test, so it is reset before each one.
        chain.reset();
        chain.handle(activity, item, id, chain);
        // Takes the next start the shadow recorded and has not yet handed out, or null if nothing
        // was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void junkIdsOpenTheJunkScanFromHomePage() {
        // Both ids, 21 and 20, must reach the same junk scan with HomePage as the source extra.
        for (int id : new int[]{21, 20}) {
            Intent intent = dispatch(new JunkItem(), id).intent;
            assertEquals(RubbishCleanScanActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("HomePage", intent.getStringExtra("key_statistic_constants_from_source"));
        }
    }

    @Test
    public void antivirusOpensTheFastScanAndLogsItsScanState() {
        // One expected state for each scanDays value from 0 to 7. The null at 7 means no value
        // with the Antivirus and HomePage fields was uploaded for that dispatch.
        String[] expected = {"never scan", "Safe", "Safe", "Risk", "Risk", "Safe", "x days no scan", null};
        for (int days = 0; days < expected.length; days++) {
            AntivirusItem item = new AntivirusItem();
            item.scanDays = days;
            // Counts the values already uploaded, so only the values this dispatch adds are
            // searched.
            int before = uploadedValues().size();
            Intent intent = dispatch(item, 22).intent;
            assertEquals(AntiVirusFastScanActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("HomePage", intent.getStringExtra("AD_FROM_SOURCE"));
            List<String> values = uploadedValues();
            values = values.subList(before, values.size());
            String state = null;
            for (String value : values) {
                if (value.contains("\"Antivirus\",null,\"HomePage\"")) {
                    // Keeps the last quoted field of a matching value, from two characters after
                    // the last ," up to the final two characters. A value ending in ,"Safe"] gives
                    // Safe. When several values match, the later one wins.
                    state = value.substring(value.lastIndexOf(",\"") + 2, value.length() - 2);
                }
            }
            assertEquals("scanDays " + days, expected[days], state);
            assertTrue(values.get(values.size() - 1).contains("PV")); // the page view is logged for every state
        }
    }

    @Test
    public void appLockAndMemoryBoostOpenTheirScreens() {
        assertEquals(AppLockPasswordActivity.class.getName(),
                dispatch(new AppLockItem(), 26).intent.getComponent().getClassName());
        // The memory boost id starts NotificationBoostActivity for a result, using the id itself,
        // 27, as the request code.
        ShadowActivity.IntentForResult boost = dispatch(new BaseCleanItem(), 27);
        assertEquals(NotificationBoostActivity.class.getName(), boost.intent.getComponent().getClassName());
        assertEquals(27, boost.requestCode);
    }

    @Test
    public void notificationCleanerOpensStoresTheFlagAndPostsTheEvent() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // The flag must start unset, so that the test shows the dispatch with id -1 is what
            // sets it.
            assertFalse(PrefsHelper.getBoolean(activity, "first_enter_nc_func", false));
            Intent intent = dispatch(new BaseCleanItem(), -1).intent;
            assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, intent.getAction());
            assertTrue(PrefsHelper.getBoolean(activity, "first_enter_nc_func", false));
            // EventBus delivers to a @Subscribe method on the posting thread by default, so the
            // single post has already arrived when dispatch returns.
            assertEquals(1, subscriber.posted.size());
        } finally {
            // Unregistered in finally, so the default bus does not keep this test's subscriber if
            // an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void anIdNoHandlerTakesStartsNothing() {
        // No handler takes 99, so nothing is started and the shadow has no start to return.
        assertNull(dispatch(new BaseCleanItem(), 99));
    }

    /**
     * Collects each NotificationCleanEvent the default bus delivers while it is registered.
     */
    public static class Subscriber {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(NotificationCleanEvent event) {
            posted.add(event);
        }
    }

    /** The values of the events the app recorded so far, as the upload end received them. */
    static List<String> uploadedValues() {
        // Pending events are sent first, so the uploader holds everything recorded up to this
        // point.
        AnalyticsReporter.uploadPendingEvents();
        List<String> values = new ArrayList<>();
        // Each buffer uploaded for the app module is one EventList; each event's value is added in
        // buffer order, then in event order.
        for (byte[] bytes : EventUploader.getUploaded(AnalyticsReporter.MODULE_APP)) {
            EventList list = EventList.getRootAsEventList(ByteBuffer.wrap(bytes));
            for (int i = 0; i < list.eventsLength(); i++) {
                values.add(list.events(i).value());
            }
        }
        return values;
    }
}
