package clean;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import org.alex.analytics.biz.core.domain.AppEvent;

/**
 * Out-of-band data sent along with the events; it holds no events of its own.
 */
public class ExtrasEventGroup implements EventGroup {

    private final Bundle extras;

    public ExtrasEventGroup(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public List<AppEvent> getEvents() {
        return Collections.emptyList();
    }
}
