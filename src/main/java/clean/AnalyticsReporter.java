package clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.alex.analytics.EventUploader;
import org.alex.analytics.biz.core.domain.AppEvent;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records each report as one AppEvent in the pending events; uploadPendingEvents hands them on.
 * An event's value is the JSON array of the call's arguments, in order.
 */
public class AnalyticsReporter {

    static final String MODULE_APP = "app";

    private static final int EVENT_CARD_SHOW = 1;
    private static final int EVENT_CARD_CLICK = 2;
    private static final int EVENT_CLICK = 3;
    private static final int EVENT_CLICK_RESULT = 4;
    private static final int EVENT_PAGE_VIEW = 5;
    private static final int EVENT_PAGE_VISIBILITY = 6;
    private static final int EVENT_ENTRY_CLICK = 7;
    private static final int EVENT_FEATURE_STATE = 8;
    private static final int EVENT_AD = 9;
    private static final int EVENT_POPUP_RESULT = 10;

    private static final List<AppEvent> pending = new ArrayList<>();

    /** A card, tab or ad was shown. */
    public static void logCardShow(String category, String name, String type, String container) {
        record(MODULE_APP, EVENT_CARD_SHOW, category, name, type, container);
    }

    /** A card or ad was clicked. */
    public static void logCardClick(String category, String name, String type, String container) {
        record(MODULE_APP, EVENT_CARD_CLICK, category, name, type, container);
    }

    /** A feature was opened. */
    public static void logClick(String container, String name, String from) {
        record(MODULE_APP, EVENT_CLICK, container, name, from);
    }

    /** A feature was opened with a scan result: its size, a state and a count. */
    public static void logClickDetail(String container, String name, String from, String size, String state,
                                      String count) {
        record(MODULE_APP, EVENT_CLICK_RESULT, container, name, from, size, state, count);
    }

    /** A page was viewed, with the status of its ad. */
    public static void logPageView(String container, String name, String page, String pageId, String adStatus,
                                   String action, String extra) {
        record(MODULE_APP, EVENT_PAGE_VIEW, container, name, page, pageId, adStatus, action, extra);
    }

    /** A page was shown or left. */
    public static void logPageVisibility(String page, String pageId, String action, String container,
                                         String... extras) {
        List<Object> values = new ArrayList<Object>(Arrays.asList(page, pageId, action, container));
        values.addAll(Arrays.asList(extras));
        record(MODULE_APP, EVENT_PAGE_VISIBILITY, values.toArray());
    }

    /** An entry was clicked. */
    public static void logEntryClick(String container, String name, String type, String from, String extra) {
        record(MODULE_APP, EVENT_ENTRY_CLICK, container, name, type, from, extra);
    }

    /** The state a feature was in when it was opened. */
    public static void logFeatureState(String name, String from, String container, String state) {
        record(MODULE_APP, EVENT_FEATURE_STATE, name, from, container, state);
    }

    /** An ad placement event. */
    public static void logAdEvent(String page, String name, String position, String adId) {
        record(MODULE_APP, EVENT_AD, page, name, position, adId);
    }

    /** A popup was answered. */
    public static void logPopupResult(String name, String type, String container, int result, int extra) {
        record(MODULE_APP, EVENT_POPUP_RESULT, name, type, container, result, extra);
    }

    static void record(String module, int eventName, Object... values) {
        Context context = AppContextHolder.getContext();
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
        }
        // The channel is the store that installed the app; none for a side-loaded one.
        String channel = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        AppEvent event = new AppEvent(module, eventName, new JSONArray(Arrays.asList(values)).toString(),
                System.currentTimeMillis(), network == null ? -1 : network.getType(), versionCode, versionName,
                channel == null ? "" : channel);
        synchronized (pending) {
            pending.add(event);
        }
    }

    /**
     * Uploads the pending events, one EventList per module, and then drops the ones sent. Nothing
     * is sent or dropped when the source says not to upload.
     */
    public static void uploadPendingEvents() {
        List<AppEvent> events;
        synchronized (pending) {
            events = new ArrayList<>(pending);
        }
        EventGroupSource source = new EventGroupSource(events, null, MODULE_APP, 0);
        if (!source.shouldUpload()) {
            return;
        }
        for (EventGroup group : source.getGroups()) {
            AppEventTask task = new AppEventTask(((ModuleEventGroup) group).getModule(), group.getEvents());
            EventUploader.upload(task.getName(), task.build());
        }
        synchronized (pending) {
            // Events are only ever appended, so the ones sent are the first ones.
            pending.subList(0, events.size()).clear();
        }
    }
}
