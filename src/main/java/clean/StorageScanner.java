/*
 * Walks all of shared storage on a background thread and sorts each file into the home cards'
 * categories, then lists the installed non-system apps; the combined Result goes to the callback
 * on the main thread. scanFiles first makes an empty result for every file card and collects every
 * file recursively. It then routes each file by category, folder and size, and finally finds
 * duplicates by size and then by SHA-256 content. A single file may land in several cards.
 */
package clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.SparseArray;

import com.baselib.utils.FileUtils;
import com.clean.files.ui.listitem.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * One background scan for the home cards: every file of shared storage goes into each card
 * category it belongs to, and the installed user apps into the uninstall card's list. The result
 * is handed to the callback on the main thread.
 */
public class StorageScanner {
    /** Files of this size or more are large files (card 14). */
    public static final long LARGE_FILE_SIZE = 50L * 1024 * 1024;
    /** Images under this size are memes / low images (card 16). */
    public static final long LOW_IMAGE_SIZE = 100L * 1024;
    /** The chat apps' folders, relative to shared storage (cards 2, 3 and 4). */
    public static final String WECHAT_DIR = "tencent/MicroMsg";
    public static final String WHATSAPP_DIR = "WhatsApp";
    public static final String FACEBOOK_DIR = "Android/data/com.facebook.katana";

    /** The card types whose results are files. */
    static final int[] FILE_CARDS = {1, 2, 3, 4, 7, 10, 11, 12, 13, 14, 15, 16};

    public interface Callback {
        void onScanned(Result result);
    }

    public static class Result {
        /** Card type to what was found for it; every type of FILE_CARDS has one. */
        public SparseArray<ScanResultCache.ScanResult> files;
        /** The installed apps that are not system apps. */
        public List<CacheItem> apps;
    }

    /**
     * The package manager is taken here, on the calling thread, and then used in the background.
     */
    public static void scan(Context context, final Callback callback) {
        final PackageManager pm = context.getPackageManager();
        Task.callInBackground(new Callable<Result>() {
            @Override
            public Result call() {
                Result result = new Result();
                // Both scans run one after the other in the same background task.
                result.files = scanFiles(Environment.getExternalStorageDirectory());
                result.apps = userApps(pm);
                return result;
            }
        }).onSuccess(new Continuation<Result, Object>() {
            // onSuccess skips this step when the background task fails or is cancelled, so in that
            // case the callback is never called.
            @Override
            public Object then(Task<Result> task) {
                callback.onScanned(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Sorts every file under root into the file cards' results.
     */
    public static SparseArray<ScanResultCache.ScanResult> scanFiles(File root) {
        SparseArray<ScanResultCache.ScanResult> results = new SparseArray<>();
        // Every file card gets an empty result first, so add always finds one and the caller can
        // read any of these types.
        for (int type : FILE_CARDS) {
            ScanResultCache.ScanResult result = new ScanResultCache.ScanResult();
            result.items = new ArrayList<>();
            results.put(type, result);
        }
        List<FileItem> files = new ArrayList<>();
        collect(root, files);
        // The folder prefixes end in a slash so that a sibling folder such as WhatsAppBackup does
        // not count as inside WhatsApp.
        String download = new File(root, Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
        String weChat = new File(root, WECHAT_DIR).getPath() + "/";
        String whatsApp = new File(root, WHATSAPP_DIR).getPath() + "/";
        String facebook = new File(root, FACEBOOK_DIR).getPath() + "/";
        for (FileItem file : files) {
            // The category picks at most one media card; categories not listed here add nothing at
            // this step.
            switch (file.category) {
                case FileTypeUtils.TYPE_IMAGE:
                    add(results, 1, file);
                    // An image under 102,400 bytes counts in both card 1 and card 16; an image of
                    // exactly 102,400 bytes counts only in card 1.
                    if (file.size < LOW_IMAGE_SIZE) {
                        add(results, 16, file);
                    }
                    break;
                case FileTypeUtils.TYPE_VIDEO:
                    add(results, 7, file);
                    break;
                case FileTypeUtils.TYPE_AUDIO:
                    add(results, 10, file);
                    break;
                case FileTypeUtils.TYPE_DOCUMENT:
                case FileTypeUtils.TYPE_TEXT:
                    add(results, 13, file);
                    break;
                case FileTypeUtils.TYPE_APK:
                    add(results, 12, file);
                    break;
            }
            // These checks run for every file whatever its category, so a 60 MB video in Download
            // lands in cards 7, 11 and 14.
            if (file.path.startsWith(download)) {
                add(results, 11, file);
            }
            if (file.size >= LARGE_FILE_SIZE) {
                add(results, 14, file);
            }
            // The chat folders are checked with else-if, so a file counts for at most one chat
            // card.
            if (file.path.startsWith(weChat)) {
                add(results, 2, file);
            } else if (file.path.startsWith(whatsApp)) {
                add(results, 3, file);
            } else if (file.path.startsWith(facebook)) {
                add(results, 4, file);
            }
        }
        // Duplicates are found over the whole file list after routing, so these entries add to the
        // other cards rather than replacing them.
        for (FileItem file : duplicates(files)) {
            add(results, 15, file);
        }
        return results;
    }

    /**
     * The files that have at least one other file of the same size and the same content. Empty
     * files are left out.
     */
    public static List<FileItem> duplicates(List<FileItem> files) {
        // Grouping by size first means only files that share a size get hashed, since a size seen
        // only once can have no copy.
        Map<Long, List<FileItem>> bySize = new HashMap<>();
        for (FileItem file : files) {
            // Zero-byte files are skipped, so empty files never count as copies of each other.
            if (file.size > 0) {
                List<FileItem> group = bySize.get(file.size);
                if (group == null) {
                    group = new ArrayList<>();
                    bySize.put(file.size, group);
                }
                group.add(file);
            }
        }
        List<FileItem> duplicates = new ArrayList<>();
        for (List<FileItem> sameSize : bySize.values()) {
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, List<FileItem>> byContent = new HashMap<>();
            for (FileItem file : sameSize) {
                String digest = digest(file.path);
                // A file that cannot be read is left out of the content groups.
                if (digest == null) {
                    continue;
                }
                List<FileItem> group = byContent.get(digest);
                if (group == null) {
                    group = new ArrayList<>();
                    byContent.put(digest, group);
                }
                group.add(file);
            }
            for (List<FileItem> group : byContent.values()) {
                // Every member of a matching group is added, the first copy included: three 4 KB
                // files of which two match give exactly those two.
                if (group.size() > 1) {
                    duplicates.addAll(group);
                }
            }
        }
        return duplicates;
    }

    /**
     * The installed apps without the system flag, as the app manager lists them.
     */
    public static List<CacheItem> userApps(PackageManager pm) {
        List<CacheItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Any app carrying the system flag is skipped, including updated system apps, which
            // keep that flag.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            CacheItem item = new CacheItem();
            item.name = pm.getApplicationLabel(info).toString();
            // The size is only the length of the base APK file, not the app's data or cache.
            item.size = new File(info.sourceDir).length();
            item.iconPath = info.sourceDir;
            apps.add(item);
        }
        return apps;
    }

    private static void collect(File dir, List<FileItem> files) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable folder, and that branch then ends quietly.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The walk is depth-first: a folder's contents are collected before its later
            // siblings.
            if (child.isDirectory()) {
                collect(child, files);
                continue;
            }
            String ext = FileUtils.getExtension(child.getPath());
            FileItem item = new FileItem();
            item.name = child.getName();
            item.path = child.getPath();
            item.size = child.length();
            item.modifiedTime = child.lastModified();
            item.category = FileTypeUtils.getFileType(ext);
            item.mimeType = MimeTypeUtils.getMimeType(ext);
            files.add(item);
        }
    }

    private static void add(SparseArray<ScanResultCache.ScanResult> results, int type, FileItem file) {
        ScanResultCache.ScanResult result = results.get(type);
        // Adds the file to that card's list and to its running byte total.
        result.items.add(file);
        result.size += file.size;
    }

    /** The SHA-256 of the file's content in hex, or null when it cannot be read. */
    private static String digest(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file, and the > 0 test stops the loop there.
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two lowercase hex digits, so the key is 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
