package clean;

/**
 * A row of a list. Its type is the view type the list adapter creates the holder for.
 */
public interface ListItem {
    int getType();
}
