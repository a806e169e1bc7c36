package clean;

/**
 * An entry of AppLockItem's list.
 */
public class AppLockInfo {
}
