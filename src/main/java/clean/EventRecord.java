// Written in the form flatc 2.0.8 generates for Java, from this schema:
//
// table EventRecord {
//   name:string; value:string; time:long; net:byte; flags:int; extra:string;
//   version_code:int; version_name:string; channel:string; module:string; format:string;
// }

package clean;

import java.nio.*;
import java.lang.*;
import java.util.*;
import com.google.flatbuffers.*;

@SuppressWarnings("unused")
public final class EventRecord extends Table {
  public static EventRecord getRootAsEventRecord(ByteBuffer _bb) { return getRootAsEventRecord(_bb, new EventRecord()); }
  /**
   * Same root lookup as EventList, for a buffer whose root is a single record.
   */
  public static EventRecord getRootAsEventRecord(ByteBuffer _bb, EventRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public EventRecord __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset takes a vtable position of 4 plus 2 per field index, so name (field 0) is 4 and
   * format (field 10) is 24. A zero result means the field was not written, and a string then
   * reads as null.
   */
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String value() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Scalars read their schema default when absent, so a stored time of 0 and a missing one look
   * the same.
   */
  public long time() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public byte net() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public int flags() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String extra() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public int versionCode() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String versionName() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public String channel() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String module() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public String format() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }

  public static int createEventRecord(FlatBufferBuilder builder,
      int nameOffset,
      int valueOffset,
      long time,
      byte net,
      int flags,
      int extraOffset,
      int versionCode,
      int versionNameOffset,
      int channelOffset,
      int moduleOffset,
      int formatOffset) {
    // Fields go in by size: the 8-byte time first, the 4-byte offsets and ints next and the 1-byte
    // net last, which keeps padding small. The slot number in each add call, not this order, fixes
    // where a field is read.
    builder.startTable(11);
    EventRecord.addTime(builder, time);
    EventRecord.addFormat(builder, formatOffset);
    EventRecord.addModule(builder, moduleOffset);
    EventRecord.addChannel(builder, channelOffset);
    EventRecord.addVersionName(builder, versionNameOffset);
    EventRecord.addVersionCode(builder, versionCode);
    EventRecord.addExtra(builder, extraOffset);
    EventRecord.addFlags(builder, flags);
    EventRecord.addValue(builder, valueOffset);
    EventRecord.addName(builder, nameOffset);
    EventRecord.addNet(builder, net);
    return EventRecord.endEventRecord(builder);
  }

  /**
   * For building a record field by field. Every string offset must be created before this call,
   * since the builder cannot make a string while a table is open.
   */
  public static void startEventRecord(FlatBufferBuilder builder) { builder.startTable(11); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(1, valueOffset, 0); }
  /**
   * With a default of 0, a zero value is skipped rather than written. The same holds for net,
   * flags, versionCode and a zero string offset.
   */
  public static void addTime(FlatBufferBuilder builder, long time) { builder.addLong(2, time, 0L); }
  public static void addNet(FlatBufferBuilder builder, byte net) { builder.addByte(3, net, 0); }
  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addInt(4, flags, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extraOffset) { builder.addOffset(5, extraOffset, 0); }
  public static void addVersionCode(FlatBufferBuilder builder, int versionCode) { builder.addInt(6, versionCode, 0); }
  public static void addVersionName(FlatBufferBuilder builder, int versionNameOffset) { builder.addOffset(7, versionNameOffset, 0); }
  public static void addChannel(FlatBufferBuilder builder, int channelOffset) { builder.addOffset(8, channelOffset, 0); }
  public static void addModule(FlatBufferBuilder builder, int moduleOffset) { builder.addOffset(9, moduleOffset, 0); }
  /**
   * Slot 10 is the last of the 11 that startTable(11) reserves.
   */
  public static void addFormat(FlatBufferBuilder builder, int formatOffset) { builder.addOffset(10, formatOffset, 0); }
  /**
   * endTable writes the vtable and returns the record's offset, which then goes into EventList's
   * events vector.
   */
  public static int endEventRecord(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
