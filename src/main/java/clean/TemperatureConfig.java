package clean;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.RemoteException;

/**
 * The device temperature, read from the last battery broadcast (its temperature is in tenths of a
 * degree Celsius). 0 or below means no reading.
 */
public class TemperatureConfig {

    private final Context context;

    public TemperatureConfig(Context context) {
        this.context = context;
    }

    /** Degrees Celsius; 0 when there is no reading. */
    public float getTemperature() throws RemoteException {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
