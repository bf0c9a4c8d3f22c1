/*
 * Image span that centres its drawable on the text line. getSize stretches the line's font metrics
 * around the text centre so the image fits. draw then translates the canvas so the image's middle
 * sits on that same centre.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

  override fun draw(
    canvas: Canvas,
    text: CharSequence?,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    canvas.save()
    val fontMetrics = paint.fontMetricsInt
    // Text centre from the baseline: with y=100, ascent=-20 and descent=6, this gives 106-13=93.
    val baseLineY = y + fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2
    val rect = drawable.bounds
    // Image top so its middle lands on the centre; a 20px-high image gives 93-10=83.
    val shift = baseLineY - (rect.bottom - rect.top) / 2
    canvas.translate(x, shift.toFloat())
    drawable.draw(canvas)
    canvas.restore()
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    val bounds = drawable.bounds
    if (fm != null) {
      val fontMetrics = paint.fontMetricsInt
      val descent = fontMetrics.descent
      val ascent = fontMetrics.ascent
      val textHeight = descent - ascent
      val imageHeight = bounds.bottom - bounds.top
      // With ascent=-20 and descent=6 the centre is -7, so a 30px image sets ascent -22 and
      // descent 8.
      val center = ascent + textHeight / 2
      fm.ascent = center - imageHeight / 2
      fm.descent = center + imageHeight / 2
      fm.top = fm.ascent
      fm.bottom = fm.descent
    }
    return bounds.right
  }
}
