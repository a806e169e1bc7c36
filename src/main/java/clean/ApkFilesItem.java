/*
 * APK files card, type 12, carrying its cached scan result.
 */
package clean;

public class ApkFilesItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 12;
    }
}
