package com.miletix.filesgo.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import clean.PrefsHelper;

import com.baselib.utils.BaseFilesSpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** shouldShowAd's rules: the cloud config, the protect window and the daily show count. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAdViewModelTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Asks shouldShowAd under this config (null: none), the last show `ago` ms back (0: never) and count. */
    private boolean shouldShow(String config, long ago, int count) throws IOException {
        File file = new File(app.getFilesDir(), "preview_ads_config.prop");
        file.delete();
        if (config != null) {
            try (FileWriter out = new FileWriter(file)) {
                out.write(config);
            }
        }
        long last = ago == 0 ? 0 : System.currentTimeMillis() - ago;
        BaseFilesSpHelper.setPreviewFileLastAdShowTime(app, last);
        PrefsHelper.putLong(app, "SP_KEY_LAST_PREVIEW_AD_SHOW_TIME", last);
        PrefsHelper.putInt(app, "SP_KEY_PREVIEW_AD_SHOW_COUNT", count);
        return new PreviewAdViewModel(app).shouldShowAd();
    }

    @Test
    public void configTurnsTheAdOffOrSetsTheCapAndWindow() throws IOException {
        assertTrue(shouldShow(null, 0, 0));
        assertFalse(shouldShow("preview_ad_possibility=0", 0, 0));
        assertFalse(shouldShow("preview_ad_new_user_max_show_time=0", HOUR, 0));
        // a negative maximum reads as 5
        assertTrue(shouldShow("preview_ad_new_user_max_show_time=-1", HOUR, 4));
        assertFalse(shouldShow("preview_ad_new_user_max_show_time=-1", HOUR, 5));
        // no window: no cap
        assertTrue(shouldShow("preview_ad_protect_day=0", HOUR, 9));
        // a negative window reads as one day
        assertFalse(shouldShow("preview_ad_protect_day=-2", 23 * HOUR, 5));
        assertTrue(shouldShow("preview_ad_protect_day=-2", 25 * HOUR, 5));
    }

    @Test
    public void countStartsAgainADayAfterTheLastShow() throws IOException {
        assertFalse(shouldShow(null, HOUR, 5));
        assertTrue(shouldShow(null, 25 * HOUR, 5));
        // inside a longer window the count still starts again after a day
        assertTrue(shouldShow("preview_ad_protect_day=3", 25 * HOUR, 5));
        assertEquals(0, PrefsHelper.getInt(app, "SP_KEY_PREVIEW_AD_SHOW_COUNT", -1));
        // a clock set before the last show
        assertTrue(shouldShow(null, -HOUR, 5));
    }
}
