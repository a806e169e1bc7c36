package clean;

import android.content.Context;

import java.util.Locale;

public class TemperatureFormatter {

    /** Unit 1 gives whole degrees Celsius, e.g. 36.6 as "37℃"; any other unit one decimal place. */
    public static String format(Context context, float temperature, int unit) {
        if (unit == 1) {
            return Math.round(temperature) + "℃";
        }
        return String.format(Locale.US, "%.1f℃", temperature);
    }
}
