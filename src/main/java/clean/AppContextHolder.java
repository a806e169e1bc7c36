package clean;

import android.content.Context;

/**
 * The application context, set once by the Application.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
