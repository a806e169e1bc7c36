package clean;

/**
 * Posted on EventBus when the notification cleaner is opened.
 */
public class NotificationCleanEvent {
}
