package clean;

import android.content.Context;

/**
 * Hands a card's scan result to the result screen it starts: the handler sets it before the start,
 * the screen reads it with getResult.
 */
public class ScanResultCache {
    private static ScanResultCache instance;

    private ScanResult result;

    private ScanResultCache() {
    }

    public static synchronized ScanResultCache getInstance(Context context) {
        if (instance == null) {
            instance = new ScanResultCache();
        }
        return instance;
    }

    public void setResult(ScanResult result) {
        this.result = result;
    }

    public ScanResult getResult() {
        return result;
    }

    public static class ScanResult extends CleanData.CleanResult {
    }
}
