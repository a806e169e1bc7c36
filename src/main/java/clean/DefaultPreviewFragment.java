package clean;

/**
 * Preview page for a file of a category without its own page: the file page shows its details and
 * opens it in another app.
 */
public class DefaultPreviewFragment extends UnknownFileFragment {
}
