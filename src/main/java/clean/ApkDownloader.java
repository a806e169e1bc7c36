package clean;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an APK with the system DownloadManager, into the app's external Downloads folder.
 */
public class ApkDownloader {

    /** Queues the download and returns its id. */
    public static long startDownload(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        return downloadManager(context).enqueue(request);
    }

    /** Cancels the download and deletes what it wrote. */
    public static void removeDownload(Context context, long downloadId) {
        downloadManager(context).remove(downloadId);
    }

    private static DownloadManager downloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
