package clean;

/**
 * Power card, type 9, with only the base card fields.
 */
public class PowerItem extends BaseCleanItem {
    @Override
    public int getType() {
        return 9;
    }
}
