// Stand-in for the ad SDK's view binder: which child views of the container show which ad field.
package org.hulk.mediation.openapi;

import android.view.ViewGroup;

public class NativeViewBinder {
    final ViewGroup container;
    final int titleId, textId, iconImageId, mainImageId, callToActionId, adChoiceId;

    private NativeViewBinder(Builder b) {
        container = b.container;
        titleId = b.titleId;
        textId = b.textId;
        iconImageId = b.iconImageId;
        mainImageId = b.mainImageId;
        callToActionId = b.callToActionId;
        adChoiceId = b.adChoiceId;
    }

    public static class Builder {
        private final ViewGroup container;
        private int titleId, textId, iconImageId, mainImageId, callToActionId, adChoiceId;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder adChoiceId(int id) {
            adChoiceId = id;
            return this;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder(this);
        }
    }
}
