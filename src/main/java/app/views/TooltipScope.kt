/*
 * Manages tooltips per screen scope, where each enum constant keeps its own queue of auto
 * tooltips, shown one at a time, plus one manual tooltip. showAutoTooltip builds a tooltip, queues
 * it with a weak reference to its anchor and starts it if nothing is showing. The shared
 * tooltipCallback then drops the head on close or failure and starts the next one. Queue changes
 * lock the constant itself, so separate scopes never block each other.
 */
package app.views

import android.text.format.DateUtils
import android.view.View
import app.typeface.Releasable
import app.typeface.TooltipAnimation
import app.typeface.TooltipBuilder
import app.typeface.TooltipCallback2
import app.typeface.TooltipDuration
import app.typeface.Tooltips
import app.typeface.Tooltips.TooltipGravity
import au.com.afg.R
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * scope to handle tooltip in a specific page
 */
enum class TooltipScope {
  // for tooltips related to dashboard
  SCOPE_DASHBOARD,
  // for tooltips related to account details
  SCOPE_ACCOUNT_DETAILS,
  // for tooltips related to individuals
  SCOPE_INDIVIDUALS;

  // used to show tooltips in a queue
  private var autoTooltipShown = false

  // a queue of auto tooltips
  private var autoTooltipQueue = LinkedList<Triple<TooltipItem, WeakReference<View?>, Releasable>>()

  // manual tooltip, only one tooltip is visible, so a single releasable field is good enough
  private var currentTooltip: Releasable? = null

  /**
   * Used only to build log messages; it lists the TooltipItem of each queued entry in order.
   */
  private fun queueToString() =
      autoTooltipQueue.joinToString { it.first.toString() }

  /**
   * Every auto tooltip of this scope is built with this adapter next to the caller's callback.
   * This is how the queue learns that its head has finished.
   */
  private val tooltipCallback = object : TooltipCallback2.TooltipCallbackAdapter() {
    override fun onTooltipClose(tooltipView: Releasable, byUser: Boolean, wasShownOnce: Boolean) {
      onTooltipDismissed()
    }

    override fun onTooltipFailed(tooltipView: Releasable) {
      onTooltipDismissed()
    }

    // Assumes the tooltip that closed is the head of the queue. For example, with [A shown, B] a
    // close of A polls A, clears the flag and starts B.
    private fun onTooltipDismissed() {
      // The lock must be the enum constant, not the adapter, so that it shares the monitor used by
      // the public methods.
      synchronized(this@TooltipScope) {
        autoTooltipQueue.poll()
        autoTooltipShown = false
        showNextAutoTooltip2()
      }
    }
  }

  /**
   * Callers hold the scope's lock. The flag stops a second tooltip from starting while the head is
   * still up.
   */
  private fun showNextAutoTooltip2() {
    if (autoTooltipShown) {
      timber.log.Timber.d("${TooltipLog.getTag()}: showNextAutoTooltip() isAutoTooltipBeingShown = true: skip")
      return
    }
    timber.log.Timber.d("${TooltipLog.getTag()}: autoTooltipQueue before show next: ${queueToString()}")
    // Does nothing on an empty queue, so the flag stays false until a new tooltip is added.
    autoTooltipQueue.peek()?.run {
      timber.log.Timber.d("${TooltipLog.getTag()}: showNextAutoTooltip() tooltip to show: ${first}")
      // The flag is set before reset() runs on the head's Releasable, and tooltipCallback clears
      // it again.
      autoTooltipShown = true
      third.reset()
    }
  }

  /**
   * Queues an auto tooltip; auto tooltips are shown one by one
   */
  fun showAutoTooltip(
      tooltipItem: TooltipItem, anchorView: View,
      tooltipGravity: TooltipGravity, callback: TooltipCallback2
  ) {
    // Filtering, the duplicate check, adding and starting all happen under one lock so a dismissal
    // cannot interleave.
    synchronized(this) {
      timber.log.Timber.d("${TooltipLog.getTag()}: autoTooltipQueue before adding new tooltip: ${queueToString()}")
      // remove tooltips whose anchor view is gone
      autoTooltipQueue = LinkedList(autoTooltipQueue.filter { it.second.get() != null })
      // If every anchor has been collected, the queue is empty and a stale shown flag would block
      // new tooltips, so it is cleared here.
      if (autoTooltipQueue.size == 0) {
        autoTooltipShown = false
      }
      // check if we already added the item
      if (autoTooltipQueue.find { it.first == tooltipItem } != null) {
        // A duplicate is found by TooltipItem equality, so the same item is queued at most once
        // per scope.
        timber.log.Timber.d("${TooltipLog.getTag()}: tooltipItem $tooltipItem already added to the tooltip queue: skip")
        return
      }
      val context = anchorView.context
      // The entry pairs the item, a weak anchor reference used only by the filter above, and the
      // built tooltip whose callbacks include tooltipCallback.
      autoTooltipQueue.add(
          Triple(
              tooltipItem,
              WeakReference(anchorView),
              Tooltips.make(
                  context,
                  TooltipBuilder(tooltipItem.message)
                      .anchorTo(anchorView, tooltipGravity)
                      .setDuration(TooltipDuration.DEFAULT.value(), DateUtils.SECOND_IN_MILLIS * 10)
                      .setTextStyle(R.style.TooltipLayout_Default_OnPrimary)
                      .setShowDelay(800)
                      .setShowAnimationDuration(300)
                      .setTouchable(true)
                      .setHideAnimationDuration(300)
                      .setMaxWidth(800)
                      .setAutoHide(true)
                      .setDismissOnTouch(true)
                      .setCallbacks(listOf(callback, tooltipCallback))
                      .setAnimation(TooltipAnimation.FADE.create())
                      .build()
              )
          )
      )
      timber.log.Timber.d("${TooltipLog.getTag()}: autoTooltipQueue after adding new tooltip: ${queueToString()}")
      // Shows the new entry at once only when it is the head and nothing is showing; otherwise it
      // waits its turn.
      showNextAutoTooltip2()
    }
  }

  /**
   * Hides and removes the manual tooltip and all queued auto tooltips
   */
  fun clearTooltips() {
    synchronized(this) {
      // Calls release() and then remove() on the manual tooltip and on every queued one before the
      // queue is emptied.
      currentTooltip?.run {
        release()
        remove()
      }
      autoTooltipQueue.forEach {
        it.third.release()
        it.third.remove()
      }
      autoTooltipQueue.clear()
    }
  }

  /**
   * Matches entries by ordinal, not by equality, and releases and removes each match before
   * rebuilding the queue without them.
   */
  fun removeAutoTooltip(tooltipItem: TooltipItem) {
    synchronized(this) {
      timber.log.Timber.d("${TooltipLog.getTag()}: autoTooltipQueue before removing tooltip ${tooltipItem.name}: ${queueToString()}")
      // make sure we release tooltip view
      autoTooltipQueue.forEach {
        if (it.first.ordinal == tooltipItem.ordinal) {
          it.third.release()
          it.third.remove()
        }
      }
      autoTooltipQueue = LinkedList(autoTooltipQueue.filter { it.first.ordinal != tooltipItem.ordinal })
      timber.log.Timber.d("${TooltipLog.getTag()}: autoTooltipQueue after removing tooltip ${tooltipItem.name}: ${queueToString()}")
    }
  }

  /**
   * Not synchronized. Only the previous manual tooltip is released, and the auto queue is left
   * alone.
   */
  fun showManualTooltip(tooltipItem: TooltipItem, anchorView: View, tooltipGravity: TooltipGravity = TooltipGravity.BOTTOM) {
    currentTooltip?.run {
      release()
    }
    val context = anchorView.context
    // The callback below sets the field to null on close or failure, whichever manual tooltip
    // fires it.
    currentTooltip = Tooltips.make(
        context,
        TooltipBuilder(tooltipItem.message)
            .anchorTo(anchorView, tooltipGravity)
            .setDuration(TooltipDuration.DEFAULT.value(), DateUtils.SECOND_IN_MILLIS * 10)
            .setTextStyle(R.style.TooltipLayout_Default_OnPrimary)
            .setShowDelay(800)
            .setShowAnimationDuration(300)
            .setTouchable(true)
            .setHideAnimationDuration(300)
            .setMaxWidth(800)
            .setAutoHide(true)
            .setDismissOnTouch(true)
            .setCallbacks(listOf(object : TooltipCallback2.TooltipCallbackAdapter() {
              override fun onTooltipClose(tooltipView: Releasable, byUser: Boolean, wasShownOnce: Boolean) {
                currentTooltip = null
              }

              override fun onTooltipFailed(tooltipView: Releasable) {
                currentTooltip = null
              }
            }))
            .setAnimation(TooltipAnimation.FADE.create())
            .build()
    )
    // The safe call skips reset() if the field was already set to null by then.
    currentTooltip?.reset()
  }
}
