package clean;

/**
 * Junk files card, type 21; index starts at -1.
 */
public class JunkItem extends BaseCleanItem {
    public int index = -1;


    @Override
    public int getType() {
        return 21;
    }

}
