/*
 * Draws a dial on which a draggable indicator picks a repayment amount, mapping
 * arcStartAmount..arcEndAmount linearly onto compass angles arcStartAngle..arcEndAngle. configure
 * must run first: it checks the ranges, sizes everything from the stroke width, builds the
 * coloured arc sections and marker angles, and has LayoutSizer fill arcCenter, arcRect and radius
 * before the next draw. Touches and setRepaymentAmount move movingIndicatorCurrentAngle, either
 * directly or through an ObjectAnimator. Each change invalidates, and onDraw turns the angle back
 * into an amount, reports it and redraws.
 */
package au.com.valrevan.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.Build
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import au.com.afg.R
import app.util.vibrate
import app.common.PaletteUtils
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import io.reactivex.Observable

class CreditCardAmountSliderView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
  private val backgroundColor = ContextCompat.getColor(getContext(), R.color.cc_repayment_dial_background)
  private val accentColor = ContextCompat.getColor(getContext(), R.color.theme_accent)
  private val accentTintColor = PaletteUtils.adjustColor(accentColor)
  private val insufficientFundsColor = ContextCompat.getColor(getContext(), R.color.insufficient_funds_color)
  private val alreadyPaidStartColor = ContextCompat.getColor(getContext(), R.color.already_paid_arc_section_start_color)
  private val alreadyPaidEndColor = ContextCompat.getColor(getContext(), R.color.already_paid_arc_section_end_color)
  private val alreadyPaidBorderColor = ContextCompat.getColor(getContext(), R.color.already_paid_indicator_circle_border_color)

  private val arcSections = mutableMapOf<ArcSectionType, ArcSection>()
  /**
   * Keyed by each marker's absolute compass angle, so keys compare directly with the indicator
   * angle; amounts sharing an angle keep only the last one added.
   */
  internal val convenientAmounts = mutableMapOf<Float, ConvenientAmount>()

  private val markerPaint = Paint().apply { style = Paint.Style.FILL; color = Color.WHITE }
  private val innerPaint = Paint().apply { style = Paint.Style.FILL; color = Color.WHITE }
  private val insufficientFundsPaint = Paint().apply { style = Paint.Style.FILL; color = insufficientFundsColor }
  private val alreadyPaidPaint = Paint().apply { style = Paint.Style.FILL; color = alreadyPaidBorderColor }
  private val accentPaint = Paint().apply { style = Paint.Style.FILL; color = accentColor }

  var payingImmediately = true

  private var outerRadius = 0.0f
  private var innerRadius = 0.0f
  private var strokeWidth = 0.0f
  private var markerRadius = 0.0f
  internal var padding = 0.0f
  /**
   * Touch limits ten degrees past each arc end: touches between a limit and the end clamp to the
   * end, and touches beyond are ignored.
   */
  private var minAngle = 0f
  private var maxAngle = 0f

  internal lateinit var arcCenter: Pair<Float, Float>
  internal lateinit var arcRect: RectF
  internal var diameter = 0f
  internal var radius = 0f
  internal var touchTolerance = 0f


  private var arcStartAmount = ZERO
  private var arcEndAmount = ONE
  private var arcStartAngle = 0f
  private var arcEndAngle = 0f
  private var alreadyPaidAmount: BigDecimal? = null
  private var thresholdAmount: BigDecimal? = null
  private var minimumDueAmount: BigDecimal? = null
  private var interestFreeAmount: BigDecimal? = null
  private var closingBalance: BigDecimal? = null


  /**
   * The larger of arcStartAmount and alreadyPaidAmount; the AmountToPay arc shows only for amounts
   * above it.
   */
  private lateinit var amountToPayMinimum: BigDecimal
  private var amountRange = ONE
  private var sweepAngle = 0f


  private var targetAngle = 0f
  var amountChangedListener: ((BigDecimal, Boolean) -> Unit)? = null
  private var amountIsFinal = true
  private var amountChangeEnabled = true
  private var initialized = false
  /**
   * ObjectAnimator sets this property through the Property object in animateMovingIndicator. The
   * setter invalidates, which redraws every frame.
   */
  @Keep
  var movingIndicatorCurrentAngle = 0f
    private set(value) {
      field = value
      invalidate()
    }

  var amountWillChangeListener: (() -> Unit)? = null
  /**
   * Marker angle the indicator is snapped to, or -1 for none, so each marker vibrates only once.
   */
  internal var snappedAngle = -1f
  private var insufficientFunds: Boolean = false



  @Keep
  private fun animateMovingIndicator(notifyOnEnd: Boolean, snapToMarker: Boolean) {
    // Clearing the snap lets AnimationSnapListener record the target marker and vibrate when the
    // animation ends on it.
    if (snapToMarker) snappedAngle = -1f
    notifyAmountWillChange()
    val animator = ObjectAnimator.ofFloat(this, object : Property<CreditCardAmountSliderView, Float>(Float::class.java, "movingIndicatorCurrentAngle") {
      override fun get(view: CreditCardAmountSliderView): Float = view.movingIndicatorCurrentAngle
      override fun set(view: CreditCardAmountSliderView, value: Float) { view.movingIndicatorCurrentAngle = value }
    }, movingIndicatorCurrentAngle, targetAngle).apply {
      interpolator = DecelerateInterpolator()
      // Four milliseconds per degree travelled, e.g. a 90 degree move lasts 360 ms.
      duration = (4F * abs(targetAngle - movingIndicatorCurrentAngle)).toLong()
    }
    animator.start()
    animator.addListener(AnimationSnapListener(snapToMarker, this))
  }

  private fun addArcSection(section: ArcSection) {
    arcSections[section.arcSectionType] = section
  }

  private fun addConvenientAmount(amount: ConvenientAmount) {
    // For example, with arc 0..1000 over -135..135 degrees, 250 maps to 67.5 degrees into the arc
    // and is stored under -67.5.
    val absAngle = toAbsoluteAngle(amountToAngle(amount.amount))
    convenientAmounts[absAngle] = amount
  }

  private fun amountToAngle(amount: BigDecimal): Float {
    // Out-of-range amounts are clamped first, so the result lies in 0..sweepAngle, measured from
    // arcStartAngle rather than absolute.
    val clampedAmount = if (amount < arcStartAmount) arcStartAmount else if (amount > arcEndAmount) arcEndAmount else amount
    val fraction = (clampedAmount.subtract(arcStartAmount)).toFloat() / amountRange.toFloat()
    return fraction * sweepAngle
  }

  /** angle is a compass angle in degrees: 0 is at the top (north) and it increases clockwise.
   * Returns x, y of the point at that angle and the given radius from the arc center. */
  private fun pointOnArc(angle: Float, radius: Float): Pair<Float, Float> {
    val radian = angle / 57.3f
    val x = arcCenter.first + radius * sin(radian)
    val y = arcCenter.second - radius * cos(radian)
    return x to y
  }

  private fun toAbsoluteAngle(angleInArc: Float) = angleInArc + arcStartAngle
  /**
   * Takes an arc-relative angle from amountToAngle and adds arcStartAngle to make it a compass
   * angle. It then subtracts 90 because canvas rotation zero points right while compass zero
   * points up.
   */
  private fun toCanvasRotation(absoluteAngle: Float) = absoluteAngle - 90f + arcStartAngle

  private fun angleToAmount(angle: Float): BigDecimal {
    val angleInArc = if (angle < arcStartAngle) arcStartAngle else if (angle > arcEndAngle) arcEndAngle else angle
    // The fraction goes through its string form into BigDecimal; with arc 0..1000 over -135..135
    // degrees, angle 0 gives 135/270 = 0.5 and so 500.
    return arcStartAmount + (BigDecimal(((angleInArc - arcStartAngle) / sweepAngle).toString())).multiply(amountRange)
  }


  private fun drawArcSections(canvas: Canvas) {
    // Sorting by type offset draws Background first so the coloured sections lie on top; sections
    // hidden by onDraw are dropped after sorting.
    val orderedSections = arcSections.values.sortedWith(ArcSectionComparator()).filter { it.isVisible }

    for (section in orderedSections) {
      val startAngle = toCanvasRotation(amountToAngle(section.startAmount))
      val rawSweep = toCanvasRotation(amountToAngle(section.endAmount)) - startAngle
      val sectionPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@CreditCardAmountSliderView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = section.startColor
      }

      val gradientPaint = if (section.startColor != section.endColor) {
        Paint().apply {
          isAntiAlias = true
          style = Paint.Style.STROKE
          strokeWidth = this@CreditCardAmountSliderView.strokeWidth
          strokeCap = Paint.Cap.ROUND
          strokeJoin = Paint.Join.ROUND

          // Types whose isVisible flag is true spread the gradient over the whole arc sweep, so
          // colour follows position on the full dial; AlreadyPaid spreads it over its own length.
          val sweep = if (section.arcSectionType.isVisible) sweepAngle else rawSweep
          // Stops are fractions of a full turn: startColor holds for the first degree, then blends
          // to endColor one degree before the sweep ends. The rotation below puts angle zero at
          // the section start.
          shader = SweepGradient(arcCenter.first, arcCenter.second,
              intArrayOf(section.startColor, section.startColor, section.endColor),
              floatArrayOf(0f, 1f/360, (sweep -1f)/360))
        }

      } else {
        null
      }

      canvas.save()
      canvas.rotate(startAngle, arcCenter.first, arcCenter.second)
      if (gradientPaint != null) {
        canvas.drawArc(arcRect, 0f, rawSweep, false, gradientPaint)
        // The round start cap reaches behind angle zero, where the sweep gradient has wrapped to
        // its last colour; this near-zero arc repaints that cap in the solid start colour.
        canvas.drawArc(arcRect, 0f, 0.01f, false, sectionPaint)
      }
      else{
        canvas.drawArc(arcRect, 0f, rawSweep, false, sectionPaint)
      }
      canvas.restore()
    }
  }

  private fun drawConvenientMarkers(canvas: Canvas) {
    for (angle in convenientAmounts.keys) {
      val position: Pair<Float, Float> = pointOnArc(angle, radius)
      canvas.drawCircle(position.first, position.second, markerRadius, markerPaint)
    }
  }

  private fun drawIndicator(canvas: Canvas, amount: BigDecimal) {
    val position: Pair<Float, Float> = pointOnArc(movingIndicatorCurrentAngle, radius)

    // Order matters. An amount at or below the already paid amount wins first. Next comes
    // insufficient funds, only when paying immediately and either flagged or at or above the
    // threshold. Otherwise the accent colour is used.
    val paint = when {
      (alreadyPaidAmount != null && amount <= alreadyPaidAmount!!) -> alreadyPaidPaint
      (payingImmediately && (insufficientFunds || (thresholdAmount != null && amount >= thresholdAmount!!))) -> insufficientFundsPaint
      else -> accentPaint
    }
    canvas.drawCircle(position.first, position.second, outerRadius, paint)
    canvas.drawCircle(position.first, position.second, innerRadius, innerPaint)
  }

  private fun notifyAmountChanged(amount: BigDecimal) {
    if (amountChangeEnabled)
      amountChangedListener?.invoke(amount, amountIsFinal)
  }

  private fun notifyAmountWillChange() {
    amountWillChangeListener?.invoke()
  }

  @SuppressLint("BinaryOperationInTimber")
  fun configure(
      strokeWidth: Float,
      arcStartAmount: BigDecimal, arcStartAngle: Float,
      arcEndAmount: BigDecimal, arcEndAngle: Float,
      alreadyPaidAmount: BigDecimal?,
      thresholdAmount: BigDecimal?,
      minimumDueAmount: BigDecimal?,
      interestFreeAmount: BigDecimal?,
      closingBalance: BigDecimal?,
      currentRepaymentAmount: BigDecimal?
  ) {
    // Radius, centre and arcRect need the measured size, so they are set just before the next
    // draw.
    doOnPreDraw { LayoutSizer(this).run() }
    if (arcEndAmount <= arcStartAmount) throw InvalidParameterException("arcEndAmount should > arcStartAmount")
    if (arcEndAngle <= arcStartAngle) throw InvalidParameterException("arcEndAngle should > arcStartAngle")

    this.strokeWidth = strokeWidth
    // Every size scales with the stroke width; e.g. 20 gives marker 5, indicator outer 13, inner
    // 12 and padding 14.
    markerRadius = strokeWidth * 0.25F
    outerRadius = strokeWidth * 0.65F
    innerRadius = strokeWidth * 0.6F
    padding = strokeWidth * 0.7F

    this.arcStartAmount = arcStartAmount; this.arcStartAngle = arcStartAngle
    this.arcEndAmount = arcEndAmount; this.arcEndAngle = arcEndAngle
    this.alreadyPaidAmount = alreadyPaidAmount; this.thresholdAmount = thresholdAmount
    this.minimumDueAmount = minimumDueAmount; this.interestFreeAmount = interestFreeAmount
    this.closingBalance = closingBalance

    // Both are positive after the checks above, which the divisions in amountToAngle and
    // angleToAmount rely on.
    amountRange = arcEndAmount - arcStartAmount
    sweepAngle = arcEndAngle - arcStartAngle
    minAngle = arcStartAngle - 10f
    maxAngle = arcEndAngle + 10f

    arcSections.clear()
    addArcSection(ArcSection(
        startAmount = arcStartAmount,
        startColor = backgroundColor,
        endAmount = arcEndAmount,
        endColor = backgroundColor,
        arcSectionType = ArcSectionType.Background
    ))

    if (alreadyPaidAmount != null) {
      // For example, arc end 1000 and 300 already paid give 283.33; a positive paid amount whose
      // offset falls to zero or below is raised to one.
      var paidOffset = alreadyPaidAmount - BigDecimal(arcEndAmount.toDouble() * 0.01667) // offset by 1.667% of the arc end amount
      if (paidOffset <= ZERO && alreadyPaidAmount > ZERO) paidOffset = ONE

      if (alreadyPaidAmount > arcStartAmount && alreadyPaidAmount < arcEndAmount)
        addArcSection(ArcSection(
            startAmount = arcStartAmount,
            startColor = if ((paidOffset.toFloat() / arcEndAmount.toFloat() > 0.05f) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
              alreadyPaidStartColor else alreadyPaidEndColor,
            endAmount = paidOffset,
            endColor = alreadyPaidEndColor,
            arcSectionType = ArcSectionType.AlreadyPaid
        ))
      }

    amountToPayMinimum = maxOf(arcStartAmount, alreadyPaidAmount ?: ZERO)
    // Starts empty at arcStartAmount; onDraw moves its end to the current amount on every frame.
    addArcSection(ArcSection(
        startAmount = arcStartAmount,
        startColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) accentTintColor else accentColor,
        endAmount = arcStartAmount,
        endColor = accentColor,
        arcSectionType = ArcSectionType.AmountToPay
    ))


    convenientAmounts.clear()
    // Markers are added only for amounts inside the closed arc range; if two share an angle, the
    // later check here overwrites the earlier.
    if (minimumDueAmount != null && minimumDueAmount in arcStartAmount..arcEndAmount)
        addConvenientAmount(ConvenientAmount(minimumDueAmount, ConvenientAmountType.MinimumDue))
    if (interestFreeAmount != null && interestFreeAmount in arcStartAmount..arcEndAmount)
        addConvenientAmount(ConvenientAmount(interestFreeAmount, ConvenientAmountType.InterestFree))
    if (closingBalance != null && closingBalance in arcStartAmount..arcEndAmount)
        addConvenientAmount(ConvenientAmount(closingBalance, ConvenientAmountType.ClosingBalance))

    if (currentRepaymentAmount != null) {
      // The indicator starts at the arc start, then after 800 ms on the main thread animates to
      // the clamped current amount with snapping enabled.
      movingIndicatorCurrentAngle = arcStartAngle
      invalidate()
      Observable.timer(800L, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            setRepaymentAmount(currentRepaymentAmount, amountIsFinal = true, amountChangeEnabled = true, animate = true, snapOnEnd = true)
          }
    }
    initialized = true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas); if (!initialized) return

    // A marker key match gives that marker's exact amount instead of one rebuilt from the float
    // angle.
    val amount = convenientAmounts[movingIndicatorCurrentAngle]?.amount ?: angleToAmount(movingIndicatorCurrentAngle)
    // Runs on every draw, so during an animation the listener is called once per frame with the
    // current amountIsFinal flag.
    notifyAmountChanged(amount)

    // update section AmountToPay
    arcSections[ArcSectionType.AmountToPay]?.let {
      // The AmountToPay section is changed in place: hidden at or below amountToPayMinimum,
      // otherwise stretched to the current amount.
      it.isVisible = (amount > amountToPayMinimum)
      if (it.isVisible) it.endAmount = amount
    }

    drawArcSections(canvas)

    drawConvenientMarkers(canvas)
    drawIndicator(canvas, amount)
  }

  var lastAcceptedTouchEventTimestamp = 0L

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    try {
      if (!::arcCenter.isInitialized) return true
      event ?: return true
      val action = event.action
      val centeredX = event.x - arcCenter.first; val centeredY = arcCenter.second - event.y
      val eventTimestamp = System.currentTimeMillis()
      // A touch is ignored unless it lies within touchTolerance of the ring or comes within 500 ms
      // of the last accepted touch, so a drag that strays off the ring keeps working. For example,
      // radius 136 accepts distances 108.8 to 163.2.
      if (eventTimestamp - lastAcceptedTouchEventTimestamp > 500 && abs(sqrt(centeredX * centeredX + centeredY * centeredY) - radius) >= touchTolerance)
        return true

      lastAcceptedTouchEventTimestamp = eventTimestamp
      // atan2 with x first gives a compass angle in -180..180: straight up is 0, right is 90 and
      // left is -90.
      var angle = atan2(centeredX, centeredY) * 57.3f
      // With ends -135 and 135, a touch at 140 clamps to 135 and one at 150 is ignored.
      angle = if (angle > maxAngle) return true else if (angle > arcEndAngle) arcEndAngle else if (angle < minAngle) return true else if (angle < arcStartAngle) arcStartAngle else angle

      amountChangeEnabled = true // enable amount change on touch
      amountIsFinal = true // reset amountIsFinal on touch
      insufficientFunds = false

      when (action) {
        MotionEvent.ACTION_UP -> {
          // decide if tolerant snap is required, if tolerant snap not available animate to current position with latest snapping status
          val snap = convenientAmounts.keys.map { it to abs(it - angle) }.filter { it.second < 9 }.minByOrNull { it.second }
          // The nearest marker within 9 degrees of the release point wins; snapping, with its
          // reset and vibration, is requested only when that marker is not already snapped.
          if (snap != null) {
            targetAngle = snap.first
            animateMovingIndicator(false, snap.first != snappedAngle)
          } else if (abs(movingIndicatorCurrentAngle - angle) >= 12) {
            targetAngle = angle
            animateMovingIndicator(false, true)
          }
        }
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
          notifyAmountWillChange()
          // interpret the movement as indicator move when jump is below threshold or is to drag
          if (abs(movingIndicatorCurrentAngle - angle) < 12) {
            // Only jumps under 12 degrees are followed, so touching far from the indicator moves
            // it only on release.
            movingIndicatorCurrentAngle = angle
            invalidate()
            // "elastic" snap with vibration
            convenientAmounts.keys.firstOrNull { abs(movingIndicatorCurrentAngle - it) < 7 }?.let {
              // Vibrates once on coming within 7 degrees of a marker; snappedAngle clears only
              // beyond 9 degrees, so wobbling at the 7 degree edge does not vibrate again.
              if (snappedAngle != it) {
                snappedAngle = it
                context?.let { ctx -> ctx.vibrate() }
              }
            }
            // "inelastic" snap, status only
            convenientAmounts.keys.firstOrNull { abs(movingIndicatorCurrentAngle - it) < 9 }.let { if (it == null) snappedAngle = -1f }
          }
        }
      }
    } catch (ex: Exception) {
      timber.log.Timber.e("CreditCardAmountSliderView is not initialized", ex)
    }

    return true
  }

  fun setRepaymentAmount(repaymentAmount: BigDecimal, amountIsFinal: Boolean, amountChangeEnabled: Boolean = true, animate: Boolean = true,
                         snapOnEnd: Boolean = false, insufficientFunds: Boolean = false) {
    // Out-of-range amounts are clamped, and snapping is requested only when no clamping happened.
    val adjustedAmount = if (repaymentAmount < arcStartAmount) arcStartAmount else if (repaymentAmount > arcEndAmount) arcEndAmount else repaymentAmount

    // These flags persist until the next accepted touch sets them back to true and
    // insufficientFunds back to false.
    this.amountIsFinal = amountIsFinal
    this.amountChangeEnabled = amountChangeEnabled
    this.insufficientFunds = insufficientFunds

    val angle = toAbsoluteAngle(amountToAngle(adjustedAmount))
    if (animate) {
      targetAngle = angle
      animateMovingIndicator((snapOnEnd), adjustedAmount.compareTo(repaymentAmount) == 0)
    } else {
      movingIndicatorCurrentAngle = angle
      invalidate()
    }
  }

  /**
   * onDraw changes endAmount and isVisible for the AmountToPay section; this isVisible hides a
   * section, unlike the type's isVisible, which picks the gradient span.
   */
  internal data class ArcSection(
      val startAmount: BigDecimal, val startColor: Int,
      var endAmount: BigDecimal, val endColor: Int,
      val arcSectionType: ArcSectionType, var isVisible: Boolean = true
  )

  internal data class ConvenientAmount(val amount: BigDecimal, val convenientAmountType: ConvenientAmountType)

  /**
   * offset sets drawing order through ArcSectionComparator; isVisible selects whether a gradient
   * spans the full arc sweep or only the section's own length.
   */
  internal enum class ArcSectionType(val offset: Int, val isVisible: Boolean) {
    Background(0, true),
    AmountToPay(10, true),
    AlreadyPaid(20, false)
  }

  internal enum class ConvenientAmountType {
    MinimumDue, InterestFree, ClosingBalance
  }
}
