/*
 * Maps a file extension, ignoring case, to one of the TYPE_ codes; null or an unlisted extension
 * gives TYPE_OTHER. No extension is in two lists, so the order of the checks does not change the
 * result.
 */
package clean;

import java.util.Arrays;
import java.util.List;

/**
 * File extension to the category a FileItem carries and PreviewPagerAdapter picks its page by.
 */
public class FileTypeUtils {

    static final int TYPE_OTHER = 0;
    static final int TYPE_VIDEO = 1;
    static final int TYPE_DOCUMENT = 2;
    static final int TYPE_TEXT = 3;
    static final int TYPE_IMAGE = 5;
    static final int TYPE_AUDIO = 6;
    static final int TYPE_APK = 7;
    static final int TYPE_ARCHIVE = 10;

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv", "m4v", "ts");
    private static final List<String> DOCUMENT = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps");
    private static final List<String> TEXT = Arrays.asList("txt", "log", "csv", "xml", "json");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "mid");
    private static final List<String> ARCHIVE = Arrays.asList("zip", "rar", "7z", "tar", "gz");

    /**
     * The extension is expected without its dot: "MP4" lowercases to "mp4" and gives TYPE_VIDEO
     * (1), while ".mp4" matches no list and gives TYPE_OTHER (0). "apk" has no list and is
     * compared on its own.
     */
    public static int getFileType(String extension) {
        if (extension == null) {
            return TYPE_OTHER;
        }
        String ext = extension.toLowerCase();
        if (VIDEO.contains(ext)) return TYPE_VIDEO;
        if (DOCUMENT.contains(ext)) return TYPE_DOCUMENT;
        if (TEXT.contains(ext)) return TYPE_TEXT;
        if (IMAGE.contains(ext)) return TYPE_IMAGE;
        if (AUDIO.contains(ext)) return TYPE_AUDIO;
        if ("apk".equals(ext)) return TYPE_APK;
        if (ARCHIVE.contains(ext)) return TYPE_ARCHIVE;
        return TYPE_OTHER;
    }
}
