package clean;

/**
 * Turns some events into one FlatBuffers buffer.
 */
public abstract class BaseEventTask {

    public abstract String getName();

    protected abstract void writeTo(EventBufferBuilder builder);

    /**
     * The finished buffer, or null when writeTo finished nothing.
     */
    public byte[] build() {
        EventBufferBuilder builder = new EventBufferBuilder();
        writeTo(builder);
        return builder.isFinished() ? builder.sizedByteArray() : null;
    }
}
