package clean;

/**
 * State of the notification cleaner.
 */
public class NotificationHelper {

    private static final long STATUS_OFF = 0;
    private static final long STATUS_ON = 1;

    /** On while the app may read notifications, which the cleaner needs; off otherwise. */
    public static long getStatus() {
        return AppUtils.hasNotificationAccess(AppContextHolder.getContext()) ? STATUS_ON : STATUS_OFF;
    }
}
