/*
 * Each holder moves from a pending list to a running list when its animation starts. Only
 * AddListener and RemoveListener take holders out of the running lists, so a subclass animation
 * needs one of them attached or isRunning stays true. endAnimation and endAnimations can cut this
 * short at any stage. isRunning counts all four lists on top of the parent's own state, so the
 * final finished call goes out only once everything has settled.
 */
package biometric

import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose subclasses supply the add and remove animations of a row
 * ([animateAddImpl], [animateRemoveImpl]); moves and changes run as in [DefaultItemAnimator].
 * Adds and removes wait in pending lists until [runPendingAnimations], removes first.
 */
abstract class BaseAnimator : DefaultItemAnimator() {

    var interpolator: Interpolator = LinearInterpolator()

    private val pendingAdds = ArrayList<RecyclerView.ViewHolder>()
    private val pendingRemoves = ArrayList<RecyclerView.ViewHolder>()
    private val runningAdds = ArrayList<RecyclerView.ViewHolder>()
    private val runningRemoves = ArrayList<RecyclerView.ViewHolder>()

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /** Puts a row where its add animation starts from. */
    protected open fun prepareForAnimation(holder: RecyclerView.ViewHolder) {}

    /**
     * Staggers rows by a quarter of the duration per position: with 120 ms, position 3 waits 90
     * ms, and abs turns NO_POSITION (-1) into a 30 ms wait.
     */
    protected fun getAddDelay(holder: RecyclerView.ViewHolder): Long = Math.abs(holder.adapterPosition * addDuration / 4)

    protected fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long = Math.abs(holder.oldPosition * removeDuration / 4)

    protected fun getAddEndAction(holder: RecyclerView.ViewHolder) = Runnable { resetView(holder.itemView) }

    protected fun getRemoveEndAction(holder: RecyclerView.ViewHolder) = Runnable { resetView(holder.itemView) }

    /**
     * Ends any earlier animation of the same row first, so that one is reported finished before
     * this one queues. Returning true makes RecyclerView call runPendingAnimations.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        prepareForAnimation(holder)
        pendingAdds.add(holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemoves.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        // The parent runs its own queued moves and changes.
        super.runPendingAnimations()
        // Each holder enters the running list before its animation starts, so a listener that
        // fires at once still finds it.
        pendingRemoves.forEach { runningRemoves.add(it); animateRemoveImpl(it) }
        pendingRemoves.clear()
        pendingAdds.forEach { runningAdds.add(it); animateAddImpl(it) }
        pendingAdds.clear()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        ViewCompat.animate(item.itemView).cancel()
        // A still-pending holder never started, so it is reset and reported here; running ones are
        // left to their listener.
        if (pendingRemoves.remove(item)) {
            resetView(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (pendingAdds.remove(item)) {
            resetView(item.itemView)
            dispatchAddFinished(item)
        }
        super.endAnimation(item)
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // Copies first, because ending an animation removes holders from these lists during the
        // loop.
        ArrayList(pendingRemoves + pendingAdds + runningRemoves + runningAdds).forEach { endAnimation(it) }
        super.endAnimations()
    }

    override fun isRunning(): Boolean = pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() ||
        runningAdds.isNotEmpty() || runningRemoves.isNotEmpty() || super.isRunning()

    private fun resetView(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }

    private fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    inner class AddListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) = dispatchAddStarting(holder)

        override fun onAnimationCancel(view: View) = resetView(view)

        override fun onAnimationEnd(view: View) {
            // Detaches the listener so that later animations on the same view do not call it. The
            // list check makes the finish report happen only once.
            ViewCompat.animate(view).setListener(null)
            if (runningAdds.remove(holder)) {
                dispatchAddFinished(holder)
                dispatchFinishedWhenDone()
            }
        }
    }

    inner class RemoveListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) = dispatchRemoveStarting(holder)

        override fun onAnimationCancel(view: View) = resetView(view)

        override fun onAnimationEnd(view: View) {
            ViewCompat.animate(view).setListener(null)
            if (runningRemoves.remove(holder)) {
                // Removed rows go back to full alpha and no offset before they are reported, so a
                // reused view does not stay faded or moved.
                resetView(view)
                dispatchRemoveFinished(holder)
                dispatchFinishedWhenDone()
            }
        }
    }
}
