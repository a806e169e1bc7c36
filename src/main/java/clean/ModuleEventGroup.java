/*
 * Pairs a module name with its list of analytics events as an EventGroup; getEvents returns the
 * same list object the constructor received.
 */
package clean;

import java.util.List;

import org.alex.analytics.biz.core.domain.AppEvent;

/**
 * The events of one module.
 */
public class ModuleEventGroup implements EventGroup {

    private final String module;
    private final List<AppEvent> events;

    public ModuleEventGroup(String module, List<AppEvent> events) {
        this.module = module;
        this.events = events;
    }

    public String getModule() {
        return module;
    }

    @Override
    public List<AppEvent> getEvents() {
        return events;
    }
}
