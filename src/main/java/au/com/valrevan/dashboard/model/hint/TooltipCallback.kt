package au.com.valrevan.dashboard.model.hint

import app.typeface.c_2
import app.typeface.h_2
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.TooltipItem

/**
 * Records tooltip events for one item in the model.
 */
class TooltipCallback(
  private val screenToolTipModel: ScreenToolTipModel,
  private val item: TooltipItem
) : c_2.a_2.a_3() {
  /**
   * Only a click marks the item clicked, and closing without one records nothing.
   */
  override fun onTooltipClose(tooltip: h_2, clicked: Boolean, extra: Boolean) {
    if (clicked) screenToolTipModel.markAsClicked(item)
  }

  /**
   * The base handling runs first, then the item is marked shown.
   */
  override fun onTooltipShown(view: h_2) {
    super.onTooltipShown(view)
    screenToolTipModel.markAsShown(item)
  }
}
