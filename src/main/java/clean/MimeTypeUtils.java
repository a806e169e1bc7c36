package clean;

import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    /** The MIME type of a file extension, or null when unknown. */
    public static String getMimeType(String extension) {
        if (extension == null) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
