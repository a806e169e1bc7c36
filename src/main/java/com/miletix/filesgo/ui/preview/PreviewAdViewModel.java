/*
 * Decides whether a native ad may appear on the file preview screen and, if so, loads one through
 * PreviewAdLoader and posts it to adLiveData for the screen to observe. The decision reads values
 * from preview_ads_config.prop and two stored timestamps: ads are off when the possibility is 0,
 * and inside the protect window after the last show they are capped by a count that resets after
 * 24 hours.
 */
package com.miletix.filesgo.ui.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import clean.AdActionType;
import clean.AdLoadListener;
import clean.PrefsHelper;
import clean.TuiAConfigReader;

import com.ads.view.PreviewAdLoader;
import com.baselib.utils.BaseFilesSpHelper;

import org.hulk.mediation.openapi.NativeAd;

public class PreviewAdViewModel extends AndroidViewModel {

    private MutableLiveData<NativeAd> adLiveData;

    private String adPosId = "YOUR_AD_POSITION_ID";


    public PreviewAdViewModel(@NonNull Application application) {
        super(application);
        adLiveData = new MutableLiveData<>();
    }

    public boolean shouldShowAd() {
        int possibility = TuiAConfigReader.getInt(getApplication(), "preview_ads_config.prop",
                "preview_ad_possibility", 1);
        if (possibility == 0) {
            return false;
        }
        long lastShowTime = BaseFilesSpHelper.getPreviewFileLastAdShowTime(
                getApplication());

        long currentTime = System.currentTimeMillis();

        // No stored time, or a clock earlier than the stored time, allows the ad with no further
        // checks.
        if(lastShowTime <= 0 || currentTime <= lastShowTime) return true;

        int protectDays = TuiAConfigReader.getInt(getApplication(), "preview_ads_config.prop",
                "preview_ad_protect_day", 1);
        // A negative protect value counts as 1 day; with 1 day and a last show 10 hours ago,
        // 36,000,000 < 86,400,000 ms, so the cap is checked. Past the window nothing limits the
        // ad.
        if (currentTime - lastShowTime < (protectDays < 0 ? 1 : protectDays) * 24L * 60 * 60 * 1000) {
            int showTimes = TuiAConfigReader.getInt(getApplication(), "preview_ads_config.prop",
                    "preview_ad_new_user_max_show_time", 5);
            // Negative counts fall back to 5, so only a configured 0 reaches the next check and
            // blocks the ad.
            if (showTimes < 0) {
                showTimes = 5;
            }
            if (showTimes <= 0) {
                return false;
            }
            if (getTodayShowCount(currentTime) >= showTimes) {
                return false;
            }
        }
        return true;
    }

    public void loadAd() {

        if (shouldShowAd()) {
            PreviewAdLoader.getInstance().load(getApplication(), new AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    // postValue lets the loader call back on any thread; observers receive the ad
                    // on the main thread.
                    adLiveData.postValue(nativeAd);
                }

                @Override
                public void onAdFailed() {

                }
            }, 0);
        }
    }

    /**
     * Reads its own timestamp key in PrefsHelper, separate from the BaseFilesSpHelper time; once
     * 86,400,000 ms or more have passed since it, the stored count is written back to 0.
     */
    private int getTodayShowCount(long currentTime) {
        long lastShowTime = PrefsHelper.getLong(getApplication(), "SP_KEY_LAST_PREVIEW_AD_SHOW_TIME", 0L);
        if (currentTime - lastShowTime >= 24 * 60 * 60 * 1000) {
            PrefsHelper.putInt(getApplication(), "SP_KEY_PREVIEW_AD_SHOW_COUNT", 0);
            return 0;
        }
        return PrefsHelper.getInt(getApplication(), "SP_KEY_PREVIEW_AD_SHOW_COUNT", 0);
    }

    public MutableLiveData<NativeAd> getAdLiveData() {
        return adLiveData;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getActionText(AdActionType actionType) {
        String text = null;
        // Any other action type returns null, and a null actionType throws NullPointerException at
        // the switch.
        switch (actionType) {

            case TYPE_DIAL:
                text = "dial";
                break;
            case TYPE_BROWSER:
            case TYPE_OTHER:
                text = "view";
                break;
            case TYPE_DOWNLOAD:
                text = "install";
                break;
        }
        return text;
    }
}
