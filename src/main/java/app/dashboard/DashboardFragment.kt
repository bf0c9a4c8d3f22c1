package app.dashboard

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.dashboard.view.OnDashboardClickListenerItem
import au.com.valrevan.repository.cards.model.Card
import bottomsheet.BottomSheetHelper
import bottomsheet.ConfirmationBottomSheetHelper
import bottomsheet.ConfirmationListener
import bottomsheet.DefaultDashboardListener
import functional.ThrowingBiFunction
import listeners.DashboardClickListener
import app.sheet.mapping.BottomSheetItemModel

class DashboardFragment {

  // Applies the final layout params once the animation ends and hides the animation and overlay
  inner class CollapseAnimationListener(
    private val layoutParams: RelativeLayout.LayoutParams
  ) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
      cardContainer.layoutParams = layoutParams
      loadingAnimation.stopAnimation()
      loadingAnimation.visibility = View.GONE
      isAnimating = false
      overlay.visibility = View.GONE
      // Added only after the overlay is hidden, so the listener sees a layout with the overlay
      // gone. Every animation end adds a new listener.
      overlay.viewTreeObserver.addOnGlobalLayoutListener(OverlayLayoutListener())
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}
  }

  // Runs once after the next layout pass, then unregisters itself
  inner class OverlayLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      recyclerView.itemAnimator = dashboardItemAnimator
      dashboardContainer.bringChildToFront(headerView)
      overlay.viewTreeObserver.removeOnGlobalLayoutListener(this)
      dashboardContainer.refresh()
      isLayoutInitialised = true
    }
  }

  inner class ConfirmationCallback(
    private val confirmationSheet: ConfirmationBottomSheetHelper,
    private val value: String
  ) : ConfirmationListener {
    override fun onConfirm() {
      // Dismisses before calling the presenter. Cancel only dismisses and passes nothing on.
      confirmationSheet.dismiss()
      presenter.onConfirmationAccepted(value)
    }

    override fun onCancel() {
      confirmationSheet.dismiss()
    }
  }

  inner class BottomSheetItemClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val items: List<BottomSheetItemModel>
  ) : DefaultDashboardListener() {
    override fun onItemClicked(position: Int) {
      bottomSheet.dismiss()
      // position indexes the list captured at construction, and one outside it throws
      // IndexOutOfBoundsException. The sheet is dismissed before the presenter is told.
      presenter.onBottomSheetItemSelected(items[position])
    }
  }

  inner class CardClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val cards: List<Card>
  ) : DefaultDashboardListener() {
    override fun onItemClicked(position: Int) {
      bottomSheet.dismiss()
      presenter.onCardSelected(cards[position])
    }
  }

  inner class OptionClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val optionId: Int
  ) : DefaultDashboardListener() {
    override fun onItemClicked(position: Int) {
      bottomSheet.dismiss()
      presenter.onOptionSelected(optionId, position)
    }
  }

  inner class DashboardItemClickListener(
    listener: DashboardClickListener
  ) : OnDashboardClickListenerItem(listener) {
    /**
     * Reads the property on each call instead of capturing it.
     */
    override fun getRecyclerView(): RecyclerView = recyclerView
  }

  // Combines two streams, keeping the first value and ignoring the Boolean
  class FirstValueCombiner<T1, T2, R> : ThrowingBiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
      // R is erased, so this cast is unchecked. A wrong type fails only where the caller uses the
      // result.
      return t1 as R
    }
  }

  /**
   * Zero or negative padding counts as none.
   */
  val hasTopPadding: (Int) -> Boolean = { paddingTop -> paddingTop > 0 }
}
