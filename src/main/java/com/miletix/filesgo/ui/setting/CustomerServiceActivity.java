package com.miletix.filesgo.ui.setting;

import android.content.Context;
import android.content.Intent;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.TitleActivity;

/**
 * Customer service screen, started by the my page through start.
 */
public class CustomerServiceActivity extends TitleActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    public CustomerServiceActivity() {
        super(R.string.my_customer_service);
    }
}
