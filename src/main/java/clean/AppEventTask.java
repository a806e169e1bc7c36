/*
 * Serializes a named list of AppEvent objects into one FlatBuffers EventList for BaseEventTask.
 * writeTo turns each event into an EventRecord and finishes the builder with a vector of their
 * offsets. A null list writes nothing and leaves the builder unfinished.
 */
package clean;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;

import org.alex.analytics.biz.core.domain.AppEvent;

public class AppEventTask extends BaseEventTask {

    private List<AppEvent> events;
    private String name;

    public AppEventTask(String name, List<AppEvent> events) {
        this.events = events;
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    protected void writeTo(FlatBufferBuilder builder) {
        if (events == null)
            return;
        int eventCount = events.size();
        int[] recordOffsets = new int[eventCount];
        for (int i = 0; i < eventCount; i++) {
            AppEvent appEvent = events.get(i);
            // The integer event name is stored as its decimal string, so event 7 becomes "7".
            int eventName = appEvent.getEventName();
            long time = appEvent.getEventTime();
            byte net = (byte) appEvent.getNetworkType();
            int valueOffset = builder.createString(appEvent.getEventValue());
            // Java evaluates every createString argument before createEventRecord starts its
            // table, as FlatBuffers requires strings to exist before the table that points at
            // them.
            recordOffsets[i] = EventRecord.createEventRecord(builder, builder.createString(String.valueOf(eventName)), valueOffset,
                    time, net, 0, builder.createString(""), appEvent.getVersionCode(), builder.createString(appEvent.getVersionName()), builder
                            .createString(appEvent.getChannelId()), builder.createString(appEvent.getModuleName()),
                    builder.createString("4"));
        }
        builder.finish(EventList.createEventList(builder, EventList.createEventsVector(builder, recordOffsets)));

    }

}
