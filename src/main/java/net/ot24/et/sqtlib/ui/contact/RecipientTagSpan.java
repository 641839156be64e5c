/*
 * Draws a recipient name as a tag: the background drawable, then the padded name drawn over it.
 * The constructor sizes the drawable to fit the text, and ImageSpan uses those bounds as the
 * span's size.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import net.ot24.et.utils.DisplayUtils;

class RecipientTagSpan extends ImageSpan {

    final RecommendActivity activity;

    String text;

    Paint paint;

    public RecipientTagSpan(RecommendActivity activity, Drawable drawable, String text) {
        super(drawable);
        this.activity = activity;
        // Two spaces on each side give the background margin around the name.
        this.text =
            "  " + text + "  ";

        paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(activity.context, 17.0F));
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int width = (int) paint.measureText(
            this.text);
        // Height is the text line height rounded up plus 5 px: a line of 22.4 px gives 23 + 5 =
        // 28.
        drawable.setBounds(0, 0, width, (int) (Math.ceil(
            paint.descent() - paint.ascent()) + 5));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        // The text is drawn with this span's own 17sp paint, not the paint passed in, at baseline
        // y.
        canvas.drawText(this.text, x, y, this.paint);
    }
}
