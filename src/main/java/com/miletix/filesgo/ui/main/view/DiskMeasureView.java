/*
 * Draws a faint circle with a pie wedge over it that opens from 0 degrees to sweepAngle, filled by
 * a sweep gradient of translucent whites centred in the view. onMeasure records the size and
 * rebuilds the gradient shader from sweepColors. onDraw advances the wedge one step and has
 * refreshHandler invalidate again shortly, so the view animates itself until the wedge is full and
 * then stays still.
 */
package com.miletix.filesgo.ui.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DiskMeasureView extends View{
    /**
     * 扫瞄动画的改变角度值
     */
    private int sweepProgress = 0;
    private Paint sweepPaint;
    private Paint trackPaint;
    private int[] sweepColors = {
            Color.parseColor("#1AFFFFFF"),
            Color.parseColor("#4DFFFFFF"),
            Color.parseColor("#99FFFFFF"),
            Color.parseColor("#E6FFFFFF")
    };
    /**
     * 扫瞄角度大小
     */
    private int sweepAngle = 270;
    /**
     * Set in onMeasure; both are 0 until the first measure pass.
     */
    private int viewWidth,viewHeight;


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; each message only invalidates, which brings the next onDraw frame.
     */
    private Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public DiskMeasureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DiskMeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // With null positions the colours are spread evenly around the centre, starting at 0
        // degrees like the wedge.
        SweepGradient sweepGradient = new SweepGradient(viewWidth/2, viewHeight/2, sweepColors, null);
        sweepPaint.setShader(sweepGradient);
    }

    private void initPaints() {
        sweepPaint = new Paint();
        sweepPaint.setColor(Color.BLUE);
        sweepPaint.setAntiAlias(true);
        sweepPaint.setDither(true);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#1AFFFFFF"));
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track radius is 80% of half the width, e.g. width 300 gives 120; the height does not
        // affect it.
        canvas.drawCircle(viewWidth/2, viewHeight/2, (int)((viewWidth/2)*0.8), trackPaint);

        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.bottom = viewHeight;
        rectF.right = viewWidth;
        // Progress grows by 8 a frame up to sweepAngle and stays there. The arc fills the view
        // bounds as a wedge starting at 0 degrees.
        sweepProgress = Math.min(sweepProgress + 8, sweepAngle);
        canvas.drawArc(rectF, 0, sweepProgress, true, sweepPaint);
        // Redraws every 5 ms until progress reaches sweepAngle. With 270 that is 34 frames, ending
        // at 270 degrees.
        if(sweepProgress < sweepAngle){
            refreshHandler.sendEmptyMessageDelayed(0, 5);
        }
    }

    /**
     * The new colours reach the shader only at the next onMeasure, where the gradient is built.
     */
    public void setSweepGradientColor(int[] colors){
        sweepColors = colors;
    }

    /**
     * sweepProgress is not reset: a smaller angle clamps the wedge down on the next draw, and a
     * larger one grows only once something triggers another draw.
     */
    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
