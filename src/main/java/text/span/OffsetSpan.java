/*
 * Span that draws its text shifted by offsetX and offsetY from the given position, while reporting
 * the unshifted width.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class OffsetSpan extends ReplacementSpan {
    private float offsetX = 0f;
    private float offsetY = 0f;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x + this.offsetX, y + this.offsetY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The float width is truncated, so 12.7 becomes 12. fm is not changed, so line height
        // stays as it is.
        return (int) paint.measureText(text, start, end);
    }
}
