package clean;

/**
 * Posted on EventBus when the notification cleaner's "new" badge should be redrawn.
 */
public class NotificationNewGoneEvent {
}
