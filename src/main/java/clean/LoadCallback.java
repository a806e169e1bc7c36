package clean;

/**
 * Told how an image load ended.
 */
public interface LoadCallback {
    void onLoadSuccess();

    void onLoadFailed();
}
