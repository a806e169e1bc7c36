/*
 * Looks up strings and drawables through the context kept by AppContextHolder, so callers need no
 * Context; ContextCompat picks the drawable call suited to the running API level.
 */
package clean;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resources of the application context.
 */
public class ResUtils {

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
    }
}
