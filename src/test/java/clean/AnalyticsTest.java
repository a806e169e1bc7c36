/*
 * Checks how recorded events reach EventUploader. Tapping a home card and a tools tile on
 * MainActivity and then stopping it must hand over one EventList buffer for each module, and a
 * second stop with nothing new recorded must hand over nothing. With the upload feature switched
 * off, the events must wait for a later stop. The file also checks how EventGroupSource splits
 * events and extras into groups, and that AppEventTask builds nothing from a null list. Counts are
 * taken before each run because the uploader may already hold buffers from earlier.
 */
package clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miletix.filesgo.ui.main.MainActivity;
import com.pcsy.dlt.R;

import org.alex.analytics.AnalyticsFeature;
import org.alex.analytics.EventUploader;
import org.alex.analytics.biz.core.domain.AppEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Events recorded by the app's reports, grouped by module and written as EventList buffers on leaving the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void leavingTheMainScreenUploadsOneBufferPerModuleOfTheEventsTapped() {
        // Sends anything still pending, so the counts taken next are a baseline that this run adds
        // to.
        AnalyticsReporter.uploadPendingEvents();
        int app = EventUploader.getUploaded("app").size();
        int ad = EventUploader.getUploaded("ad").size();
        ActivityController<MainActivity> controller = startAndTap();
        // The taps alone upload nothing; the buffers appear only once the activity is stopped.
        assertEquals(app, EventUploader.getUploaded("app").size());
        controller.pause().stop();

        List<byte[]> appBuffers = EventUploader.getUploaded("app");
        List<byte[]> adBuffers = EventUploader.getUploaded("ad");
        assertEquals(app + 1, appBuffers.size());
        assertEquals(ad + 1, adBuffers.size());
        // The new buffer sits at index app, which is the count taken before the run.
        List<String> appEvents = decode(appBuffers.get(app), "app");
        // logClick is event 3: the home card and the tools tile, in the order tapped.
        int card = appEvents.indexOf("3 [\"HomePage\",\"Image Cleaner\",null]");
        int tile = appEvents.indexOf("3 [\"AdvancedFeatures\",\"Cpu Cooler\",null]");
        // The home card's click must come before the tile's, in the order of the taps. The whole
        // list is the failure message, so a failure shows every event.
        assertTrue(appEvents.toString(), card >= 0 && tile > card);
        assertTrue(appEvents.contains("1 [null,\"Card Image Cleaner\",\"Card\",\"HomePage\"]"));
        // The home ad's impression goes in the ad module's own buffer.
        assertTrue(decode(adBuffers.get(ad), "ad").contains(
                "1 [320,\"ad_impression\",\"Ad\",\"Sample ad\",null,\"Learn more\"]"));

        // The events sent were cleared: with none recorded since, a second stop writes nothing.
        controller.restart().stop();
        // Still exactly one buffer above the baseline in each module.
        assertEquals(app + 1, EventUploader.getUploaded("app").size());
        assertEquals(ad + 1, EventUploader.getUploaded("ad").size());
    }

    @Test
    public void withTheFeatureOffNothingIsHandedOnAndTheEventsAreKept() {
        AnalyticsReporter.uploadPendingEvents();
        int app = EventUploader.getUploaded("app").size();
        ActivityController<MainActivity> controller = startAndTap();
        // Switched off after the taps but before the stop, so the stop finds events and must hold
        // them back.
        AnalyticsFeature.ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS.setEnabled(false);
        try {
            controller.pause().stop();
            assertEquals(app, EventUploader.getUploaded("app").size());
        } finally {
            // The feature is a static switch, so it is restored in finally; otherwise it would
            // stay off for the tests that follow.
            AnalyticsFeature.ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS.setEnabled(true);
        }
        // With the feature back on, this stop uploads the events kept from before, including the
        // home card click.
        controller.restart().stop();
        List<byte[]> buffers = EventUploader.getUploaded("app");
        assertEquals(app + 1, buffers.size());
        assertTrue(decode(buffers.get(app), "app").contains("3 [\"HomePage\",\"Image Cleaner\",null]"));
    }

    @Test
    public void groupsFollowTheModulesAndTheExtrasComeLast() {
        // Two events in module a and one in b, with a2 after b1, so the grouping must gather by
        // module rather than by adjacent runs.
        AppEvent a1 = event("a"), b1 = event("b"), a2 = event("a");
        List<AppEvent> events = new ArrayList<>(Arrays.asList(a1, b1, a2));
        Bundle extras = new Bundle();
        extras.putString("k", "v");

        // A null event list with an empty Bundle gives state 0, no groups and nothing to upload.
        EventGroupSource neither = new EventGroupSource(null, new Bundle(), "t", 0);
        assertEquals(0, neither.getState());
        assertTrue(neither.getGroups().isEmpty());
        assertEquals(false, neither.shouldUpload());

        // An empty event list with one extra gives state 2 and a single extras group.
        EventGroupSource onlyExtras = new EventGroupSource(new ArrayList<AppEvent>(), extras, "t", 0);
        assertEquals(2, onlyExtras.getState());
        assertEquals(1, onlyExtras.getGroups().size());
        assertTrue(onlyExtras.getGroups().get(0) instanceof ExtrasEventGroup);
        // A group with no events is not worth uploading.
        assertEquals(false, onlyExtras.shouldUpload());

        // Events without extras give state 1 and one group per module; module a keeps a1 ahead of
        // a2.
        EventGroupSource onlyEvents = new EventGroupSource(events, null, "t", 0);
        assertEquals(1, onlyEvents.getState());
        List<EventGroup> groups = onlyEvents.getGroups();
        assertEquals(2, groups.size());
        for (EventGroup group : groups) {
            String module = ((ModuleEventGroup) group).getModule();
            assertEquals(module.equals("a") ? Arrays.asList(a1, a2) : Collections.singletonList(b1),
                    group.getEvents());
        }
        assertTrue(onlyEvents.shouldUpload());
        // Built once: a later change to the list is not seen.
        events.add(event("c"));
        // assertSame shows that the second call returns the same list object rather than a rebuilt
        // one.
        assertSame(groups, onlyEvents.getGroups());
        assertEquals(2, onlyEvents.getGroups().size());

        // The list now holds a1, b1, a2 and c, so three module groups plus the extras group make
        // four, with the extras at index 3. The state stays 1 when events and extras are both
        // present.
        EventGroupSource both = new EventGroupSource(events, extras, "t", 0);
        assertEquals(1, both.getState());
        assertEquals(4, both.getGroups().size());
        assertTrue(both.getGroups().get(3) instanceof ExtrasEventGroup);
        assertTrue(both.shouldUpload());
    }

    @Test
    public void aTaskWithNoListWritesNoBuffer() {
        // A task given a null list builds null, not an empty buffer.
        assertNull(new AppEventTask("app", null).build());
    }

    /**
     * Starts MainActivity, taps the first home card, moves the pager to its second page and taps
     * the first tile in rv_func. The main looper is drained after each step so that views are laid
     * out and clicks are handled. The controller is returned unstopped, so the caller decides when
     * the stop, and with it the upload, happens.
     */
    private static ActivityController<MainActivity> startAndTap() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        tap(cardList(pager.getChildAt(0)), 0);
        // Page 1 is selected without smooth scrolling, so the next idle is enough to lay out the
        // tools list.
        pager.setCurrentItem(1, false);
        idle();
        tap(activity.findViewById(R.id.rv_func), 0);
        return controller;
    }

    /** The home page's RecyclerView of clean cards. */
    private static RecyclerView cardList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        ViewGroup group = (ViewGroup) view;
        // Walks the children from last to first, depth first, so when lists are nested in several
        // branches, the one in the last branch is returned.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView found = cardList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Clicks the child with id root when the row has one, otherwise the row itself.
        View root = item.findViewById(R.id.root);
        (root != null ? root : item).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work such as click handling and
        // adapter updates finishes before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each record as "name value", read with the flatbuffers reader; checks the module and the last field. */
    private static List<String> decode(byte[] bytes, String module) {
        EventList list = EventList.getRootAsEventList(ByteBuffer.wrap(bytes));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.eventsLength(); i++) {
            EventRecord record = list.events(i);
            // Each record in a buffer must carry the module the buffer was uploaded for.
            assertEquals(module, record.module());
            assertEquals("4", record.format());
            // Name and value joined by a space, the form the tests search for.
            out.add(record.name() + " " + record.value());
        }
        return out;
    }

    private static AppEvent event(String module) {
        // Only the module differs between these events; the grouping checks depend on nothing
        // else.
        return new AppEvent(module, 1, "[]", 0, 1, 1, "1.0", "");
    }
}
