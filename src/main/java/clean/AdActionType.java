package clean;

/**
 * What tapping an ad's call to action does.
 */
public enum AdActionType {
    TYPE_DIAL,
    TYPE_BROWSER,
    TYPE_OTHER,
    TYPE_DOWNLOAD
}
