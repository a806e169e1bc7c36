package clean;

import java.util.List;

import org.alex.analytics.biz.core.domain.AppEvent;

/**
 * Events that are uploaded together.
 */
public interface EventGroup {

    List<AppEvent> getEvents();
}
