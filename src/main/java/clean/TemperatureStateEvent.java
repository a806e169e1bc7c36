package clean;

/**
 * Posted on EventBus when the CPU temperature crosses the high-temperature line.
 */
public class TemperatureStateEvent {
    public final int state;

    public TemperatureStateEvent(int state) {
        this.state = state;
    }
}
