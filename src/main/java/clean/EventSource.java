package clean;

import java.util.List;

/**
 * A batch of analytics events to upload, split into groups.
 */
public interface EventSource {

    boolean shouldUpload();

    String getTag();

    int getType();

    byte getState();

    List<EventGroup> getGroups();

    void reset();
}
