package clean;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Turns some events into one FlatBuffers buffer.
 */
public abstract class BaseEventTask {

    public abstract String getName();

    protected abstract void writeTo(FlatBufferBuilder builder);

    /**
     * The finished buffer, or null when writeTo finished nothing.
     */
    public byte[] build() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        writeTo(builder);
        try {
            return builder.sizedByteArray();
        } catch (AssertionError unfinished) {
            // FlatBufferBuilder hands out no buffer before finish.
            return null;
        }
    }
}
