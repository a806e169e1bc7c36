/*
 * Robolectric tests of two home-page views, CustomFontTextView and DiskMeasureView, taken from an
 * inflated fragment_main_home or built directly with the application context, with no activity.
 * They check that the percent text uses an asset font and measures exactly 20 pixels taller than a
 * plain TextView, that an unknown font path leaves the typeface alone, and that the ring's sweep
 * grows over frames until it reaches the set angle and then stays there.
 */
package com.miletix.filesgo.ui.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baselib.utils.TypefaceUtils;
import com.pcsy.dlt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeLayoutUsesTheAssetFontAndAddsTwentyPixels() {
        View home = LayoutInflater.from(context).inflate(R.layout.fragment_main_home, null);
        CustomFontTextView percent = home.findViewById(R.id.ram_occupy_portion);
        // assertSame proves TypefaceUtils hands back the very instance the view holds, not an
        // equal copy.
        assertSame(TypefaceUtils.getTypeface(context, "fonts/Cantarell-Bold.otf"), percent.getTypeface());

        // The plain TextView gets the same text, size and typeface. Unit 0 in setTextSize is
        // TypedValue.COMPLEX_UNIT_PX, so the pixel size copies over unchanged, and UNSPECIFIED
        // lets both views take their natural height.
        TextView plain = new TextView(context);
        plain.setText(percent.getText());
        plain.setTextSize(0, percent.getTextSize());
        plain.setTypeface(percent.getTypeface());
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        plain.measure(spec, spec);
        percent.measure(spec, spec);
        assertEquals(plain.getMeasuredHeight() + 20, percent.getMeasuredHeight());
    }

    @Test
    public void unknownFontKeepsTheTypeface() {
        CustomFontTextView view = new CustomFontTextView(context, null);
        android.graphics.Typeface before = view.getTypeface();
        // The path names no asset; the call neither throws nor changes the typeface.
        view.applyFont(context, "fonts/missing.ttf");
        assertSame(before, view.getTypeface());
    }

    @Test
    public void sweepGrowsToTheAngleAndFurtherDrawsKeepIt() {
        View home = LayoutInflater.from(context).inflate(R.layout.fragment_main_home, null);
        DiskMeasureView ring = home.findViewById(R.id.ram_disk);
        assertNotNull(ring);
        // The target is 12 degrees, and the view is given a 200 × 200 pixel layout so that draw()
        // has a size.
        ring.setSweepAngle(12);
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        ring.measure(spec, spec);
        ring.layout(0, 0, 200, 200);
        final float[] sweep = new float[1];
        // This Canvas records the sweep of the last drawArc call instead of drawing, so each
        // draw() of the ring leaves its current sweep in sweep[0].
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweep[0] = sweepAngle;
            }
        };

        ring.draw(canvas); // 8: another frame is asked for
        assertEquals(8, sweep[0], 0);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        ring.draw(canvas); // 12: reached, no further frame
        assertEquals(12, sweep[0], 0);
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // Ten more draws keep the sweep at 12, so reaching the angle ends the growth and it does
        // not start over.
        for (int i = 0; i < 10; i++) {
            ring.draw(canvas); // redraws for other reasons
        }
        assertEquals(12, sweep[0], 0);
    }
}
