/*
 * Draws a translucent bar across the left share of the button that matches its progress, with the
 * text on top.
 */
package com.android.fangkuaixyx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The progress button: its text in the font colour over a fill of its progress (0..100) on its
 * background.
 */
public class ItemProgress extends TextView {
    private final Paint fillPaint = new Paint();

    private float progress;

    public ItemProgress(Context context) {
        this(context, null);
    }

    public ItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.item_progress_normal);
        fillPaint.setColor(0x66FFFFFF);
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules a redraw so the new bar shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width times progress over 100: a 200 px wide button at progress 30 gets a 60 px bar. It
        // is drawn before super.onDraw so the text lands over it.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fillPaint);
        super.onDraw(canvas);
    }
}
