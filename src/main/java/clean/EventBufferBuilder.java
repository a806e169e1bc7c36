package clean;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The FlatBuffers builder an event task writes into; it remembers whether the buffer was finished.
 */
public class EventBufferBuilder extends FlatBufferBuilder {

    private boolean done;

    @Override
    public void finish(int rootTable) {
        super.finish(rootTable);
        done = true;
    }

    public boolean isFinished() {
        return done;
    }
}
