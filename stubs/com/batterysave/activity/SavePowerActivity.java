// Stand-in for the battery saver module's screen: a plain Activity showing its title.
package com.batterysave.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class SavePowerActivity extends Activity {
    private static final String PREFS = "save_power";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, SavePowerActivity.class);
        intent.putExtra("key_statistic_constants_from_source", source);
        context.startActivity(intent);
    }

    /** Whether this screen's component is enabled (the manifest's setting unless changed). */
    public static boolean isEnabled(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, SavePowerActivity.class);
        int state = pm.getComponentEnabledSetting(component);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            try {
                return pm.getActivityInfo(component, PackageManager.GET_DISABLED_COMPONENTS).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, SavePowerActivity.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static boolean hasShownGuide(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setShownGuide(Context context, boolean shown) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Power saver");
        setContentView(title);
    }
}
