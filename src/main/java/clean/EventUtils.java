package clean;

import java.util.List;

import org.alex.analytics.biz.core.domain.AppEvent;

public class EventUtils {

    /**
     * A group is worth uploading when it has at least one event.
     */
    public static boolean isUploadable(List<AppEvent> events) {
        return events != null && !events.isEmpty();
    }
}
