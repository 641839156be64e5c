/*
 * Progress bar that draws its value as a white percentage centred on the bar. setProgress
 * recomputes the text before passing the value on, and onDraw centres the text from its measured
 * bounds.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/*
 * 自定义的进度条
 */
public class MyProgress extends ProgressBar {
    String percentText;
    Paint textPaint;
    
    private int textColor = Color.WHITE;
    private float textSize = 19F;

    public MyProgress(Context context) {
        super(context);
        initPaint();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        updatePercent(progress);
        super.setProgress(progress);
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        bounds.set(bounds.centerX(), bounds.centerY() - 30, bounds.centerX() + bounds.width(), bounds.centerY() + bounds.height());
        
        // getTextBounds overwrites bounds with the text's box relative to its baseline origin.
        // Subtracting the box's centre from the view's centre centres the text, and because the
        // box lies above the baseline, its negative centerY moves the baseline down.
        textPaint.getTextBounds(percentText, 0, percentText.length(), bounds);
        int x = (getWidth() / 2) - bounds.centerX();
        int y = (getHeight() / 2) - bounds.centerY();
        canvas.drawText(percentText, x, y, textPaint);
    }
    
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private void updatePercent(int progress) {
        // Uses integer division by getMax, which must be non-zero: 37 of 50 gives 74%, and 1 of 3
        // gives 33%.
        percentText = String.valueOf(progress * 100 / getMax()) + "%";
    }
}
