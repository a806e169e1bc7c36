package clean;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * A Glide target that shows the loaded drawable (an animated one plays) in an ImageView.
 */
public class ImageViewDrawableTarget extends GlideDrawableImageViewTarget {

    public ImageViewDrawableTarget(ImageView view) {
        super(view);
    }
}
