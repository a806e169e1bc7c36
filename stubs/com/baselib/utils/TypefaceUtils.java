// Stand-in for the base library's font helper: a Typeface from assets by file name, cached.
package com.baselib.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceUtils {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /** name is the asset path, e.g. "fonts/x.ttf"; null when there is no such font. */
    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                return null;
            }
            cache.put(name, typeface);
        }
        return typeface;
    }
}
