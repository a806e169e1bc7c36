// Stand-in for the analytics SDK's feature flags; each flag is on unless set off.
package org.alex.analytics;

public enum AnalyticsFeature {
    ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS;

    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
