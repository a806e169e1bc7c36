/*
 * Antivirus card, type 22; scan state and days start at -1.
 */
package clean;

public class AntivirusItem extends BaseCleanItem {
    public int scanState = -1;
    public int scanDays = -1;

    @Override
    public int getType() {
        return 22;
    }
}
