/*
 * Text view whose typeface comes from the fontName layout attribute, resolved through
 * TypefaceUtils at construction, or later through applyFont. Both constructors end in
 * initAttributes, so every instance draws fake bold text and is measured 20 pixels taller than its
 * content.
 */
package com.miletix.filesgo.ui.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baselib.utils.TypefaceUtils;
import com.miletix.filesgo.R;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0, so this path also reaches initAttributes.
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the font name from the fontName attribute. The array is
     * recycled only after applyFont has used the name.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomFontTextView);

        String fontName = attributeArray.getString(R.styleable.CustomFontTextView_fontName);

        applyFont(context, fontName);

        attributeArray.recycle();
        // Set after the font step whether or not a font was found, so the default typeface is
        // drawn bold too.
        getPaint().setFakeBoldText(true);
    }

    public void applyFont(Context context, String fontName) {
        // A null or empty name, or a name TypefaceUtils cannot resolve, leaves the current
        // typeface in place.
        if (TextUtils.isEmpty(fontName)) {
            return;
        }
        Typeface typeface = TypefaceUtils.getTypeface(context, fontName);
        if (typeface == null) {
            return;
        }
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds 20 pixels to the height super measured, e.g. 48 becomes 68, while the width is
        // kept.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + 20);
    }
}
