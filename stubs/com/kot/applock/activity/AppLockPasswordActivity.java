// Stand-in for the app lock module's password screen: a plain Activity showing its title.
package com.kot.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AppLockPasswordActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppLockPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("App lock");
        setContentView(title);
    }
}
