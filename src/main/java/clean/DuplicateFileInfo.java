package clean;

/**
 * A value of the cards' duplicate caches.
 */
public class DuplicateFileInfo {
}
