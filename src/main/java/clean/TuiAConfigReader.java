package clean;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads cloud-config values: each config is a java.util.Properties file of that name in the app's
 * files directory, where the downloaded cloud config lands. A missing file or key gives the default.
 */
public class TuiAConfigReader {

    public static String getString(Context context, String propFile, String key, String defValue) {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), propFile))) {
            props.load(in);
        } catch (Exception e) {
            return defValue;
        }
        return props.getProperty(key, defValue);
    }

    /** A value that is not a whole number also gives the default. */
    public static int getInt(Context context, String propFile, String key, int defValue) {
        try {
            return Integer.parseInt(getString(context, propFile, key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
