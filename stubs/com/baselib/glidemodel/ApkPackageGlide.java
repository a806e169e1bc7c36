// Stand-in for the base library's Glide 3 model loader: an installed app's icon, by package name.
package com.baselib.glidemodel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ApkPackageGlide {

    public static class ApkModel {
        final Context context;
        final String packageName;

        public ApkModel(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }
    }

    public interface ModelProvider {
        ApkModel getModel();
    }

    /** Use with Glide's using(..): serves the icon as PNG bytes. */
    public static class Loader implements StreamModelLoader<ModelProvider> {
        @Override
        public DataFetcher<InputStream> getResourceFetcher(final ModelProvider provider, int width, int height) {
            final ApkModel model = provider.getModel();
            return new DataFetcher<InputStream>() {
                @Override
                public InputStream loadData(Priority priority) throws Exception {
                    PackageManager pm = model.context.getPackageManager();
                    Drawable icon = pm.getApplicationInfo(model.packageName, 0).loadIcon(pm);
                    Bitmap bitmap;
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                    } else {
                        bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        icon.draw(canvas);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    return new ByteArrayInputStream(out.toByteArray());
                }

                @Override
                public void cleanup() {
                }

                @Override
                public String getId() {
                    return "apk-icon:" + model.packageName;
                }

                @Override
                public void cancel() {
                }
            };
        }
    }
}
