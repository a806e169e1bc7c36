/*
 * Scales dp by screen density, adding 0.5 before truncating, which rounds positive results.
 */
package clean;

import android.content.Context;

public class DimenUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
