/*
 * Draws a rounded horizontal bar filled to one or two fractions of its width, with two amounts
 * below it: the left one captioned minimum due or remaining, the right one captioned closing
 * balance. onMeasure computes the bar rectangle, its rounded clip path and every text baseline
 * from the width and paint metrics. onDraw then clips to the bar, paints the fill for the current
 * mode and draws the labels. The setters only store a value and invalidate, because no measured
 * position depends on the amounts or fractions, and onMeasure must run before the first draw to
 * build the clip path.
 */
package au.com.valrevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import au.com.afg.R;

import app.util.FormatUtils;
import app.util.ThemeColorKtKt;
import app.util.ViewUtils;

import biometric.TextMetrics;

import fonts.TypefaceHelper;

import java.math.BigDecimal;

public class ProgressLinearQuickPayCreditCardImpl extends View implements QuickPayProgressSetter {
  private BigDecimal smallAmount;
  private BigDecimal largeAmount;

  /**
   * Selects both the fill layout in drawProgress and the captions in onDraw; only 1, 2 and 3 are
   * handled, and any other value throws on the next draw.
   */
  private int mode;

  /**
   * Text baselines set by onMeasure; the two captions share one row and the two amounts share the
   * row below it.
   */
  private int smallAmountY;
  private int largeAmountY;
  private int closingBalY;
  private int remainingY;

  private int smallAmountX;
  private int largeAmountX;
  private int closingBalX;
  private int remainingX;

  /**
   * Fractions of the view width; 0.5 on a 400 px wide view fills from x 0 to 200, and zero or less
   * draws no fill of that kind.
   */
  private float percentage;
  private float secondPercentage;

  private final RectF barRect = new RectF();

  private int barRadius;
  private int barHeight;
  private int barMargin;

  private final Paint incomePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint unfilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint tertiaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

  private final Paint negativePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
  private final Paint amountPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

  private Path clipPath;

  public ProgressLinearQuickPayCreditCardImpl(Context context, AttributeSet attrs) {
    super(context, attrs);
    mode = 1;
    initPaints();
  }

  private void applyTypeface(Paint paint) {
    TypefaceHelper.applyTypeface(getContext(), paint, 4);
  }

  private static String formatAmount(BigDecimal amount) {
    return FormatUtils.formatCurrency(amount);
  }

  private void  initPaints() {
    // Bar size and spacing are read once here in whole pixels, and onMeasure builds its layout
    // from these cached values.
    barRadius = getResources().getDimensionPixelOffset(R.dimen.seek_bar_radius_default);
    barHeight = getResources().getDimensionPixelOffset(R.dimen.seek_bar_height_default);
    barMargin = getResources().getDimensionPixelOffset(R.dimen.linear_progress_bar_margin);

    incomePaint.setColor(getResources().getColor(R.color.income));
    incomePaint.setStrokeWidth(barRadius);
    incomePaint.setStyle(Paint.Style.FILL);

    int filledColor = getResources().getColor(R.color.credit_card_statement_linear_progress_bar_filled);
    filledPaint.setColor(filledColor);
    filledPaint.setStrokeWidth(barRadius);
    filledPaint.setStyle(Paint.Style.FILL);

    int unfilledColor = getResources().getColor(R.color.credit_card_statement_linear_progress_bar_unfilled);
    unfilledPaint.setColor(unfilledColor);
    unfilledPaint.setStrokeWidth(barRadius);
    unfilledPaint.setStyle(Paint.Style.FILL);

    int negativeColor = getResources().getColor(R.color.amount_negative);
    negativePaint.setColor(negativeColor);
    negativePaint.setTextAlign(Paint.Align.LEFT);
    negativePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
    applyTypeface(negativePaint);

    int amountColor = getResources().getColor(R.color.credit_card_amount);
    amountPaint.setColor(amountColor);
    amountPaint.setTextAlign(Paint.Align.CENTER);
    amountPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_large));
    applyTypeface(amountPaint);

    int tertiaryColor = ThemeColorKtKt.getThemeColor(getContext(), R.attr.one_ui_tertiary);
    tertiaryTextPaint.setColor(tertiaryColor);
    tertiaryTextPaint.setTextAlign(Paint.Align.CENTER);
    tertiaryTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
    applyTypeface(tertiaryTextPaint);
  }

  void drawProgress(Canvas canvas) {
    canvas.save();

    // Clipping to barRect and then intersecting with the rounded path limits every fill below to
    // the bar strip with rounded ends, even though the rectangles span the whole view height.
    final Path contentClip = new Path();
    contentClip.addRect(barRect, Path.Direction.CW);

    canvas.clipPath(contentClip);
    canvas.clipPath(clipPath, Region.Op.INTERSECT);

    // The whole clip is painted with the filled colour first, so any width not covered by the
    // fills below shows as filled.
    canvas.drawRect(0, 0, getWidth(), getHeight(), filledPaint);

    // mode 1: one unfilled bar, mode 2: unfilled bar under an income bar, mode 3: one income bar
    switch (mode) {
      case 1:
        if (percentage > 0.0F) {
          canvas.drawRect(0.0F, 0.0F, getWidth() * percentage, getHeight(), unfilledPaint);
        }
        break;
      case 2:
        if (percentage > 0.0F) {
          canvas.drawRect(0.0F, 0.0F, getWidth() * percentage, getHeight(), unfilledPaint);
        }
        // Income is drawn after unfilled, so it covers it where both reach: with 0.8 and 0.3 on
        // 400 px, income shows over 0 to 120 and unfilled over 120 to 320.
        if (secondPercentage > 0.0F) {
          canvas.drawRect(0.0F, 0.0F, getWidth() * secondPercentage, getHeight(), incomePaint);
        }
        break;
      case 3:
        if (percentage > 0.0F) {
          canvas.drawRect(0.0F, 0.0F, getWidth() * percentage, getHeight(), incomePaint);
        }
        break;
      default:
        throw new UnsupportedOperationException("Not supported yet");
    }

    // Restoring undoes both clips so the labels drawn next in onDraw are not cut to the bar.
    canvas.restore();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawProgress(canvas);

    // modes 1 and 2 label the minimum due, mode 3 the remaining amount
    switch (mode) {
      case 1:
      case 2:
        // Alignment is set before each drawText because amountPaint and tertiaryTextPaint are
        // shared across sides and modes and keep the last alignment used.
        amountPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(formatAmount(smallAmount), smallAmountX, smallAmountY, amountPaint);
        tertiaryTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(getResources().getString(R.string.circle_chart_closing_bal), closingBalX, closingBalY, tertiaryTextPaint);
        amountPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatAmount(largeAmount), largeAmountX, largeAmountY, amountPaint);
        negativePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(getResources().getString(R.string.circle_chart_minimum_due), remainingX, remainingY, negativePaint);
        break;
      case 3:
        amountPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(formatAmount(smallAmount), smallAmountX, smallAmountY, amountPaint);
        tertiaryTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(getResources().getString(R.string.circle_chart_closing_bal), closingBalX, closingBalY, tertiaryTextPaint);
        amountPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatAmount(largeAmount), largeAmountX, largeAmountY, amountPaint);
        // Mode 3 differs from modes 1 and 2 only in this left caption, which reads remaining in
        // the tertiary colour instead of minimum due in the negative colour.
        tertiaryTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(getResources().getString(R.string.circle_chart_remaining), remainingX, remainingY, tertiaryTextPaint);
        break;
      default:
        throw new UnsupportedOperationException("Not supported yet");
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the width spec is used; the height is always derived from the bar and text metrics,
    // whatever the parent offers.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int topX = 0;
    // Half a margin sits above the bar; with barMargin 16 and barHeight 8 the bar spans y 8 to 16.
    int topY = barMargin / 2;
    int botY = topY + barHeight;
    int bottomX = width;
    barRect.set(topX, topY, bottomX, botY);

    clipPath = ViewUtils.Companion.createRoundedRectPathFromRect(barRect, barRadius);

    int txtHeight = TextMetrics.textHeight(tertiaryTextPaint);

    // With a caption text height of 20, the caption baseline is 16 + 16 + 20 = 52.
    int y = botY + barMargin + txtHeight;

    remainingX = 0;
    remainingY = y;
    closingBalX = width;
    closingBalY = y;

    // The compound assignment casts back to int and drops the fraction, so 52 + 14.4 gives 66.
    y += barMargin * 0.9F;

    txtHeight = TextMetrics.textHeight(negativePaint);

    y += txtHeight;

    smallAmountX = 0;
    smallAmountY = y;
    largeAmountX = width;
    largeAmountY = y;

    // Continuing, a negative-text height of 20 puts the amounts at 86 and the measured height at
    // 102, one margin below them.
    int height = y + barMargin;

    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
  }

  @Override
  public void setSmallAmount(final BigDecimal smallAmount) {
    this.smallAmount = smallAmount;
    invalidate();
  }

  /**
   * Not part of QuickPayProgressSetter; converts a float amount to BigDecimal for callers that
   * hold floats.
   */
  public void setSmallAmountFloat(float smallAmount) {
    this.smallAmount = BigDecimal.valueOf(smallAmount);
    invalidate();
  }

  @Override
  public void setLargeAmount(final BigDecimal largeAmount) {
    this.largeAmount = largeAmount;
    invalidate();
  }

  @Override
  public void setMode(int mode) {
    this.mode = mode;
    invalidate();
  }

  @Override
  public void setPercentage(float percentage) {
    this.percentage = percentage;
    invalidate();
  }

  @Override
  public void setSecondPercentage(float secondPercentage) {
    this.secondPercentage = secondPercentage;
    invalidate();
  }
}
