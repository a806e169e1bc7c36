// Stand-in for the analytics SDK's event record: a plain data object.
package org.alex.analytics.biz.core.domain;

public class AppEvent {
    private final String moduleName;
    private final int eventName;
    private final String eventValue;
    private final long eventTime;
    private final int networkType;
    private final int versionCode;
    private final String versionName;
    private final String channelId;

    public AppEvent(String moduleName, int eventName, String eventValue, long eventTime, int networkType,
                    int versionCode, String versionName, String channelId) {
        this.moduleName = moduleName;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.eventTime = eventTime;
        this.networkType = networkType;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.channelId = channelId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getEventName() {
        return eventName;
    }

    public String getEventValue() {
        return eventValue;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannelId() {
        return channelId;
    }
}
