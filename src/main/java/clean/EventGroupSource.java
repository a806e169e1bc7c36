/*
 * Wraps a list of analytics events and an extras Bundle as an EventSource. The constructor derives
 * a state byte, and getGroups builds, once, one group per module name plus a trailing extras
 * group. shouldUpload reuses those groups and, only while a feature flag is on, reports whether
 * any group's events are uploadable.
 */
package clean;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alex.analytics.AnalyticsFeature;
import org.alex.analytics.biz.core.domain.AppEvent;

public class EventGroupSource implements EventSource {

    /**
     * Kept by reference; getGroups reads it only on its first call.
     */
    private final List<AppEvent> events;

    private Bundle extras;

    private String tag;

    private int type;

    private ArrayList<EventGroup> groups;

    // 状态: 0 无数据, 1 有事件, 2 只有Extras
    private byte state = 0;

    public EventGroupSource(List <AppEvent> events, Bundle extras, String tag, int type) {
        this.events = events;
        this.extras = extras;

        this.tag = tag;
        this.type = type;

        boolean hasEvents = events != null && !events.isEmpty();
        boolean hasExtras = extras != null && !extras.isEmpty();
        // When both events and extras are present the state is 1, because events take precedence.
        // Only when events are empty and extras are not does it become 2.
        if (hasEvents || hasExtras) {
            state = hasEvents ? (byte) 1 : (byte) 2;
        }
    }

    @Override
    public boolean shouldUpload() {
        // Calling this builds and caches the groups if getGroups has not run yet.
        List<EventGroup> groups = getGroups();
        int count = groups.size();
        boolean shouldUpload = false;
        // With the flag off the method returns false without looking at any event.
        if (AnalyticsFeature.ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS.isEnabled()) {
            for (int i = 0; i < count; i++) {
                EventGroup eventGroup = groups.get(i);
                List <AppEvent> appEvents = eventGroup.getEvents();
                // The OR keeps going through every group, so one uploadable group is enough to
                // return true.
                shouldUpload |= EventUtils.isUploadable(appEvents);
            }
        }
        return shouldUpload;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public List <EventGroup> getGroups() {
        // The groups list is built once and cached. Later changes to the events list or the extras
        // Bundle are not reflected in the groups.
        if (groups == null) {
            // 先组装事件: 按模块组装
            groups = new ArrayList <EventGroup>();
            if (events != null && !events.isEmpty()) {
                // HashMap ordering means module groups do not follow event order. Events whose
                // module name is null share a single null-keyed group.
                HashMap <String, List <AppEvent>> eventsByModule = new HashMap <String, List <AppEvent>>();

                for (AppEvent event : events) {
                    String module = event.getModuleName();
                    List <AppEvent> moduleEvents = eventsByModule.get(module);

                    if (moduleEvents == null) {
                        moduleEvents = new ArrayList<AppEvent>();
                        eventsByModule.put(module, moduleEvents);
                    }

                    moduleEvents.add(event);
                }

                // Each module list keeps its events in their original relative order.
                for (Map.Entry <String, List <AppEvent>> entry : eventsByModule.entrySet()) {
                    ModuleEventGroup group = new ModuleEventGroup(entry.getKey(), entry.getValue());
                    groups.add(group);
                }
            }

            // 添加带外数据
            if (extras != null && !extras.isEmpty()) {
                // The extras group is always added after all module groups, so it is last when
                // present.
                ExtrasEventGroup group = new ExtrasEventGroup(extras);
                groups.add(group);
            }
        }

        return groups;
    }

    @Override
    public void reset() {
        // 这个方法不起作用
    }
}
