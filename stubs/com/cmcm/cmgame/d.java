// Stand-in for the game SDK's image loader hook (its name as the SDK gives it): load url into view.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface d {
    void a(Context context, String url, ImageView view, int defaultResId);
}
