// Written in the form flatc 2.0.8 generates for Java, from this schema:
//
// table EventList { events:[EventRecord]; }
// root_type EventList;

package clean;

import java.nio.*;
import java.lang.*;
import java.util.*;
import com.google.flatbuffers.*;

@SuppressWarnings("unused")
public final class EventList extends Table {
  public static EventList getRootAsEventList(ByteBuffer _bb) { return getRootAsEventList(_bb, new EventList()); }
  /**
   * The first int at the buffer's position is the offset of the root table from that position.
   * This call also switches the caller's buffer to little-endian order.
   */
  public static EventList getRootAsEventList(ByteBuffer _bb, EventList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public EventList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public EventRecord events(int j) { return events(new EventRecord(), j); }
  /**
   * Vector slots hold 4-byte offsets, so element j sits at j * 4 and __indirect follows it to the
   * record. j is not range-checked here, and an absent field gives null.
   */
  public EventRecord events(EventRecord obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int eventsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createEventList(FlatBufferBuilder builder,
      int eventsOffset) {
    builder.startTable(1);
    EventList.addEvents(builder, eventsOffset);
    return EventList.endEventList(builder);
  }

  public static void startEventList(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addEvents(FlatBufferBuilder builder, int eventsOffset) { builder.addOffset(0, eventsOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes backwards, which leaves
   * data[0] first in the vector. Each record must already be finished before the vector starts.
   */
  public static int createEventsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startEventsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endEventList(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
