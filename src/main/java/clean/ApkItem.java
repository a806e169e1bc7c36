package clean;

/**
 * An installed app, by package name. Type 200 is ApkIconHolder's.
 */
public class ApkItem implements ListItem {
    public String packageName;

    @Override
    public int getType() {
        return 200;
    }
}
