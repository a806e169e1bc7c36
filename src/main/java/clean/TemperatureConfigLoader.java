package clean;

import android.content.Context;

public class TemperatureConfigLoader {

    /** The temperature source for this context; null without a context. */
    public static TemperatureConfig load(Context context) {
        if (context == null) {
            return null;
        }
        return new TemperatureConfig(context.getApplicationContext());
    }
}
