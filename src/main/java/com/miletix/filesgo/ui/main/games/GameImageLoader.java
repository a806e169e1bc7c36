package com.miletix.filesgo.ui.main.games;

import android.content.Context;
import android.widget.ImageView;

import clean.ImageLoader;
import clean.ImageViewDrawableTarget;

import com.cmcm.cmgame.d;

public class GameImageLoader implements d {

    @Override
    public void a(Context context, String url, ImageView view, int defaultResId) {
        // Shows defaultResId both while the request is pending and when loading url fails.
        ImageLoader.with(context)
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(new ImageViewDrawableTarget(view));
    }

}
