/*
 * Implements the loader callback a with Glide: it fetches the image at url into the ImageView,
 * showing defaultResId as the placeholder while loading and again if the load fails.
 */
package com.miletix.filesgo.ui.main.games;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cmcm.cmgame.d;

public class GameImageLoader implements d {

    @Override
    public void a(Context context, String url, ImageView view, int defaultResId) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(new GlideDrawableImageViewTarget(view));
    }

}
