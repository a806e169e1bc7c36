/*
 * Loads file icons and audio covers into image views. loadIcon shows an APK's own app icon read
 * from the archive and sends every other path to Glide, with a fallback drawable chosen by MIME
 * type. loadCover first pulls the embedded picture out of an audio file, then hands those bytes to
 * Glide. Both report the outcome through an optional LoadCallback.
 */
package clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads a file's icon into a view: an APK shows its app icon, any other file goes through Glide
 * (pictures, and a frame of a video).
 */
public class IconLoader {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static void loadIcon(Context context, ImageView view, String path) {
        loadIcon(context, view, path, null, null);
    }

    public static void loadIcon(Context context, ImageView view, String path, String mimeType) {
        loadIcon(context, view, path, mimeType, null);
    }

    public static void loadIcon(Context context, ImageView view, String path, String mimeType,
                                LoadCallback callback) {
        // An APK is recognised by its MIME type, or by the .apk ending when the type is null or
        // something else; either one is enough.
        if (APK_MIME_TYPE.equals(mimeType) || (path != null && path.endsWith(".apk"))) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null && info.applicationInfo != null) {
                // Both source paths are set to the file itself so that loadIcon reads the icon
                // from that archive's resources.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                view.setImageDrawable(info.applicationInfo.loadIcon(pm));
                if (callback != null) {
                    callback.onLoadSuccess();
                }
            } else if (callback != null) {
                callback.onLoadFailed();
            }
            // Returning here means an APK never reaches Glide.
            return;
        }
        // Audio files fall back to the music icon, and all other files to the generic file icon.
        Glide.with(context).load(path).error(mimeType != null && mimeType.startsWith("audio/") ? com.pcsy.dlt.R.drawable.ic_default_music : com.pcsy.dlt.R.drawable.home_list_file).listener(listener(callback)).into(view);
    }

    /**
     * Shows the picture embedded in an audio file, with the placeholder while loading and the
     * error image when it has none.
     */
    public static void loadCover(Context context, ImageView view, String path, String mimeType,
                                 LoadCallback callback, int placeholderResId, int errorResId) {
        byte[] picture = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any failure here leaves picture null, and Glide then treats the load as failed.
            retriever.setDataSource(path);
            picture = retriever.getEmbeddedPicture();
        } catch (Exception e) {
        } finally {
            // Release has its own try so that a failing release neither loses the picture already
            // read nor escapes the method.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        Glide.with(context).load(picture).placeholder(placeholderResId).error(errorResId)
                .listener(listener(callback)).into(view);
    }

    private static RequestListener<Object, GlideDrawable> listener(final LoadCallback callback) {
        // Without a callback, no listener is attached at all.
        if (callback == null) {
            return null;
        }
        return new RequestListener<Object, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {
                callback.onLoadFailed();
                // Returning false in both methods leaves Glide to put the error image or the
                // loaded image into the view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                callback.onLoadSuccess();
                return false;
            }
        };
    }
}
