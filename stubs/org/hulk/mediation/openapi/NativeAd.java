// Stand-in for the ad SDK's native ad: one plain local ad (title, text, call to action, the app's icon).
package org.hulk.mediation.openapi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clean.AdInteractionListener;

public class NativeAd {
    private final String title;
    private final String text;
    private final String callToAction;
    private AdInteractionListener listener;
    private NativeViewBinder binder;

    public NativeAd(String title, String text, String callToAction) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** The local ad has no remote icon: its icon is the app's own. */
    public String getIconUrl() {
        return null;
    }

    /** A native ad whose views are filled through prepare. */
    public boolean isNative() {
        return true;
    }

    /** Fills the bound views of the binder's container; a click on any of them reaches the listener. */
    public void prepare(NativeViewBinder binder) {
        this.binder = binder;
        Context context = binder.container.getContext();
        setText(binder.titleId, title);
        setText(binder.textId, text);
        setText(binder.callToActionId, callToAction);
        View icon = find(binder.iconImageId);
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        }
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        };
        for (int id : new int[]{binder.titleId, binder.textId, binder.iconImageId, binder.mainImageId, binder.callToActionId}) {
            View v = find(id);
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }

    /** Once the views are prepared, setting the listener counts as the impression. */
    public void setInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (binder != null && listener != null) {
            listener.onAdImpression();
        }
    }

    private View find(int id) {
        return id == 0 ? null : binder.container.findViewById(id);
    }

    private void setText(int id, String value) {
        View v = find(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(value);
        }
    }
}
