package clean;

import android.content.Context;

public class CpuTemperatureUtils {

    private static final int LEVEL_NORMAL = 0;
    public static final int LEVEL_HIGH = 1;

    /** Above 35 whole degrees Celsius is high, the same line and rounding the function page uses. */
    public static int getTemperatureLevel(Context context, float temperature) {
        return Math.round(temperature) > 35 ? LEVEL_HIGH : LEVEL_NORMAL;
    }
}
