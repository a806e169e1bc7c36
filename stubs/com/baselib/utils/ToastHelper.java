// Stand-in for the base library's toast helper.
package com.baselib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private final Context context;
    private final int duration;

    public ToastHelper(Context context, int duration) {
        this.context = context;
        this.duration = duration;
    }

    public void show(int resId) {
        Toast.makeText(context, resId, duration).show();
    }
}
