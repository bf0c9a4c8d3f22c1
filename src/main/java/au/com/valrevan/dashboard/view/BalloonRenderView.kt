/*
 * Draws one of two animations. In one mode, thirteen coloured balloons (when all four drawables
 * load) rise and drift, moved by a java.util.Timer that ticks every 16 ms. In the other, a single
 * house balloon follows a curved path driven by a ValueAnimator. showHouse and startBalloons
 * choose the mode; if the view has no size yet, they set a pending flag and onSizeChanged calls
 * them again once the width and height are known. Before the timer starts, updateBalloons converts
 * the relative balloon values from balloonProvider into pixels. The timer thread changes balloon
 * positions under lock, and onDraw reads them under the same lock after each postInvalidate.
 */
package au.com.valrevan.dashboard.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.views.Balloon
import app.views.BalloonCollection
import app.views.BalloonMode
import app.views.ErrorStatusBinding
import app.views.ItemSize
import au.com.afg.R
import java.util.Timer
import java.util.TimerTask

class BalloonRenderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  init {
    initTimerTask()
  }

  private val greenBalloon =
    ResourcesCompat.getDrawable(
      resources,
      R.drawable.green_balloon,
      null
    )
  private val redBalloon =
    ResourcesCompat.getDrawable(resources, R.drawable.red_balloon, null)
  private val blueBalloon =
    ResourcesCompat.getDrawable(
      resources,
      R.drawable.blue_balloon,
      null
    )
  private val orangeBalloon =
    ResourcesCompat.getDrawable(
      resources,
      R.drawable.orange_balloon,
      null
    )
  private val balloonWithHouse =
    ResourcesCompat.getDrawable(
      resources,
      R.drawable.balloon_with_house,
      null
    )
  private var balloonSize = ItemSize(0.0, 0.0)
  private val balloonBounds = Rect()
  /**
   * The house balloon is this many times taller than it is wide; onSizeChanged applies it to 60%
   * of the view width.
   */
  private val aspectRatio = 1.7333333333333334

  /**
   * Set when startBalloons or showHouse runs before the view has a width, so onSizeChanged can
   * call it again.
   */
  private var balloonsPending: Boolean = false
  private var housePending: Boolean = false
  private var canvasSize = ItemSize(0.0, 0.0)

  /**
   * Built once, on first access; each drawable that fails to load is skipped by ?.let along with
   * all of its balloons. Each cell pair gives the pixels moved per tick: first is added to x,
   * second is subtracted from y.
   */
  private val balloonProvider by lazy {

    val balloons = arrayListOf<Balloon>()

    greenBalloon?.let {
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.2),
          ItemSize(0.22, -1.0),
          1.3413793103448275,
          Pair(-1, 6)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.24),
          ItemSize(0.21, -1.0),
          1.3413793103448275,
          Pair(-1, 12)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.27),
          ItemSize(0.22, -1.0),
          1.3413793103448275,
          Pair(1, 6)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.22),
          ItemSize(0.25, -1.0),
          1.3413793103448275,
          Pair(-1, 16)
        )
      )
    }

    blueBalloon?.let {
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.24),
          ItemSize(0.23, -1.0),
          1.3413793103448275,
          Pair(1, 8)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.22),
          ItemSize(0.26, -1.0),
          1.3413793103448275,
          Pair(-1, 8)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.25),
          ItemSize(0.2, -1.0),
          1.3413793103448275,
          Pair(1, 5)
        )
      )
    }

    redBalloon?.let {
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.29),
          ItemSize(0.221, -1.0),
          1.3413793103448275,
          Pair(-1, 9)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.3),
          ItemSize(0.28, -1.0),
          1.3413793103448275,
          Pair(1, 10)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.25),
          ItemSize(0.2, -1.0),
          1.3413793103448275,
          Pair(-1, 7)
        )
      )
    }

    orangeBalloon?.let {
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.26),
          ItemSize(0.21, -1.0),
          1.3413793103448275,
          Pair(0, 5)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.19),
          ItemSize(0.27, -1.0),
          1.3413793103448275,
          Pair(-1, 6)
        )
      )
      balloons.add(
        Balloon(
          it,
          ErrorStatusBinding(0.42, -0.22),
          ItemSize(0.21, -1.0),
          1.3413793103448275,
          Pair(1, 11)
        )
      )
    }

    BalloonCollection(balloons)
  }

  /**
   * Guards balloon positions, startTime and timer, which are shared by the timer thread, onDraw
   * and startBalloons.
   */
  private val lock = Any()

  private var startTime: Long? = null

  private var renderMode: BalloonMode = BalloonMode.BALLOON_ONLY

  // Converts relative balloon positions and sizes into canvas coordinates
  private fun updateBalloons() {
    // Skips the conversion until onSizeChanged has given canvasSize a width.
    if (canvasSize.width > 0) {
      val cw = canvasSize.width
      val ch = canvasSize.height

      balloonProvider.getBalloons().forEach { balloon ->
        if (!balloon.isVisible) {
          balloon.setVisible(true)

          // Example: cw 1000 and size.width 0.22 give bw 220, then bh = 220 × 1.3414 ≈ 295; the
          // width-from-height branch is used only when width is not positive.
          val bw =
            if (balloon.size.width > 0)
              cw * balloon.size.width
            else
              cw * (balloon.size.height / balloon.scale)
          val bh = bw * balloon.scale

          // y is measured up from the bottom edge, so a negative relative y starts the balloon
          // below the view; for example, ch 2000 and y −0.2 give 2400.
          balloon.position = ErrorStatusBinding(cw * balloon.position.x, ch * (1 - balloon.position.y))

          balloon.size = ItemSize(bw, bh)
        }
      }
    }
  }

  private var timer: Timer? = null

  private var timerTask: TimerTask? = null

  private fun initTimerTask() {
    timerTask =
      object : TimerTask() {
        override fun run() {
          synchronized(lock) {
            // Records the time of the first tick after each startBalloons, which resets startTime
            // to null.
            startTime ?: run {
              startTime = System.currentTimeMillis()
            }

            var allCleared = true

            // A balloon stops counting only once it is visible and has risen until its y is no
            // greater than minus its height; a balloon that is not visible keeps allCleared false.
            balloonProvider.getBalloons().forEach { balloon ->
              if (balloon.isVisible) {
                balloon.position.x = balloon.position.x + (balloon.cell.first)
                if (balloon.position.y > -balloon.size.height) {
                  balloon.position.y = balloon.position.y - (balloon.cell.second)
                } else {
                  // Balloon has left the top of the view
                  return@forEach
                }
              }

              allCleared = false
            }

            if (allCleared) {
              // We have finished animation
              timer?.cancel()
              timer = null
            }
          }

          // Called outside the lock, so the UI thread can redraw without waiting on the timer
          // thread.
          postInvalidate()
        }
      }
  }

  private class PathAnimatorListener(
    private val measure: PathMeasure,
    private val view: BalloonRenderView
  ) : ValueAnimator.AnimatorUpdateListener {

    /**
     * One buffer reused for every frame; getPosTan writes the x and y of the point on the path
     * into it.
     */
    private val lastPosition = FloatArray(2) { 0f }

    override fun onAnimationUpdate(animation: ValueAnimator) {

      val animatedProportion = animation.animatedFraction

      // The animated fraction, from 0 to 1, becomes a distance along the whole path; for example,
      // 0.5 gives the point halfway along the measured length.
      val length = animatedProportion * measure.length

      measure.getPosTan(length, lastPosition, null)

      // The point on the path becomes the top-left corner of the drawable, and the stored
      // balloonSize sets its width and height.
      view.balloonBounds.left = lastPosition[0].toInt()
      view.balloonBounds.top = lastPosition[1].toInt()

      view.balloonBounds.right =
        view.balloonBounds.left + view.balloonSize.width.toInt()

      view.balloonBounds.bottom =
        view.balloonBounds.top + view.balloonSize.height.toInt()

      view.postInvalidate()
    }
  }

  // Moves the house balloon along a curved path over ten seconds
  private fun animateAlongPath(width: Float, height: Float) {
    val h = balloonSize.height.toFloat()
    // Every x is reduced by half the balloon width so that the drawable's centre, not its left
    // edge, lies on the listed fractions of the width.
    val halfWidth = balloonSize.width.toFloat() / 2f

    val path = Path()

    // With width 1000, height 2000 and a 600 × 1040 balloon, the path starts at (429, 2446), below
    // the bottom edge, and ends at y = −480 − 1040 = −1520, fully above the top.
    path.moveTo(width * 0.729f - halfWidth, height * 1.223f)
    path.cubicTo(
      width * 0.731f - halfWidth,
      height * 1.223f - h,
      width * 0.313f - halfWidth,
      height * 1.226f - h,
      width * 0.21f - halfWidth,
      height * 0.924f - h
    )
    path.cubicTo(
      width * 0.106f - halfWidth,
      height * 0.622f - h,
      width * 0.716f - halfWidth,
      height * 0.56200004f - h,
      width * 0.799f - halfWidth,
      height * 0.329f - h
    )
    // The last segment's second control point equals its end point, so the curve arrives at the
    // end point without overshooting it.
    path.cubicTo(
      width * 0.88f - halfWidth,
      height * 0.097f - h,
      width * 0.285f - halfWidth,
      height * -0.24000001f - h,
      width * 0.285f - halfWidth,
      height * -0.24000001f - h
    )

    val measure = PathMeasure(path, false)

    val balloonAnimator = ValueAnimator.ofFloat(0f, 1f)

    balloonAnimator.addUpdateListener(
      PathAnimatorListener(
        measure,
        this
      )
    )

    // Duration in milliseconds.
    balloonAnimator.duration = 10000
    balloonAnimator.start()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Holding the lock keeps a timer tick from moving balloons partway through drawing them.
    synchronized(lock) {
      if (renderMode == BalloonMode.BALLOON_ONLY) {
        balloonProvider.getBalloons().forEach {
          it.drawable.bounds = it.bounds
          it.drawable.draw(canvas)
        }
      }

      if (renderMode == BalloonMode.BALLOON_HOUSE) {
        balloonWithHouse?.bounds = balloonBounds
        balloonWithHouse?.draw(canvas)
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    canvasSize =
      ItemSize(w.toDouble(), h.toDouble())
    // For example, w = 1000 gives a house balloon of 600 × 1040 pixels.
    val wb = w * 0.6
    balloonSize = ItemSize(
      wb,
      wb * aspectRatio
    )

    // If both flags are pending, startBalloons runs last, so the view ends up in BALLOON_ONLY
    // mode.
    if (housePending)
      showHouse()

    if (balloonsPending)
      startBalloons()

  }

  fun showHouse() {
    // The mode changes at once, even when the animation itself has to wait for a size.
    renderMode = BalloonMode.BALLOON_HOUSE

    if (canvasSize.width > 0) {
      housePending = false
      animateAlongPath(canvasSize.width.toFloat(), canvasSize.height.toFloat())
    } else {
      housePending = true
    }
  }

  /**
   * Safe to call again while balloons are running: it replaces the task and restarts the sequence.
   */
  fun startBalloons() {
    synchronized(lock) {
      renderMode = BalloonMode.BALLOON_ONLY

      startTime = null

      // A Timer is kept until the task cancels it after every balloon has cleared.
      if (timer == null)
        timer = Timer()

      // A java.util.TimerTask cannot be scheduled twice, so any earlier task is cancelled and a
      // new one is built each time.
      if (timerTask == null)
        initTimerTask()
      else {
        timerTask?.cancel()
        timerTask = null
        initTimerTask()
      }

      if (canvasSize.width > 0) {
        balloonsPending = false
        // Balloons are reset and converted to pixels before the first tick, which is scheduled
        // with no delay and then every 16 ms.
        balloonProvider.resetBalloons()
        updateBalloons()
        timer?.schedule(timerTask, 0, 16)
      } else {
        balloonsPending = true
      }
    }
  }
}
