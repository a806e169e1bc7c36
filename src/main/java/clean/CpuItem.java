/*
 * CPU card, type 8, with only the base card fields.
 */
package clean;

public class CpuItem extends BaseCleanItem {
    @Override
    public int getType() {
        return 8;
    }
}
