package clean;

/**
 * Plain card of type 5 with only the base fields.
 */
public class SimpleCardItem extends BaseCleanItem {

    @Override
    public int getType() {
        return 5;
    }
}
