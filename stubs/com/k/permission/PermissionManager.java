// Stand-in for the permission library: asks through the host activity's result registry.
package com.k.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionManager {
    private static final AtomicInteger nextKey = new AtomicInteger();

    /**
     * Asks for every item at once when the context is (or wraps) a ComponentActivity; otherwise it
     * reports the current state. Each item is then answered in list order, followed by onFinish.
     */
    public static void request(Context context, PermissionRequest request, PermissionCallback callback) {
        List<PermissionItem> items = request.permissions;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).permission;
        }
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            Map<String, Boolean> state = new HashMap<>();
            for (String name : names) {
                state.put(name, ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED);
            }
            report(null, items, state, callback);
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> permissionLauncher = activity.getActivityResultRegistry().register(
                "com.k.permission#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    report(activity, items, result, callback);
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(names);
    }

    private static void report(Activity activity, List<PermissionItem> items, Map<String, Boolean> result, PermissionCallback callback) {
        for (PermissionItem item : items) {
            if (Boolean.TRUE.equals(result.get(item.permission))) {
                callback.onGranted(item.permission);
            } else {
                boolean neverAskAgain = activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, item.permission);
                callback.onDenied(item.permission, neverAskAgain);
                if (item.mandatory && neverAskAgain) {
                    callback.onSetting(item);
                }
            }
        }
        callback.onFinish();
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
