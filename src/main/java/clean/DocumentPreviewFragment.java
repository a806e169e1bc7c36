package clean;

/**
 * Preview page for a document: the default file page (icon, name, size, path, date and a button
 * that opens the file in another app) already does this.
 */
public class DocumentPreviewFragment extends DefaultPreviewFragment {
}
