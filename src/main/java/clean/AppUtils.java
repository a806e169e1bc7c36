package clean;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class AppUtils {

    /** Whether the user let this app read notifications (its notification listener is enabled). */
    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
