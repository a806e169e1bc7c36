package clean;

import android.content.Context;

/**
 * Where the free novel entry leads, from the free_novel_config.prop cloud config.
 */
public class FreeNovelConfig {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private static final String DEFAULT_NOVEL_URL = "https://novel.example/index.html";

        public String getNovelUrl(Context context) {
            return TuiAConfigReader.getString(context, "free_novel_config.prop", "novel_url", DEFAULT_NOVEL_URL);
        }
    }
}
