// Stand-in for the device-info library: the phone's IMEIs through TelephonyManager.
package org.interlaken.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
    /** Empty when READ_PHONE_STATE is not granted or the system refuses the IMEI. */
    public static List<String> getImeiList(Context context) {
        List<String> imeis = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imeis;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                    String imei = tm.getImei(slot);
                    if (!TextUtils.isEmpty(imei)) {
                        imeis.add(imei);
                    }
                }
            } else if (!TextUtils.isEmpty(tm.getDeviceId())) {
                imeis.add(tm.getDeviceId());
            }
        } catch (SecurityException ignored) {
            // Android 10+ keeps the IMEI from ordinary apps.
        }
        return imeis;
    }
}
