/*
 * Records one tooltip's lifecycle in a ScreenToolTipModel. Showing the tooltip marks its item
 * shown. Closing it marks the item clicked only when the close came from a click.
 */
package au.com.valrevan.dashboard.model.hint

import app.typeface.Releasable
import app.typeface.TooltipCallback2
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.TooltipItem

class TooltipCallback(
  private val screenToolTipModel: ScreenToolTipModel,
  private val item: TooltipItem
) : TooltipCallback2.TooltipCallbackAdapter() {
  /**
   * When clicked is false the model is left untouched, and extra is never read.
   */
  override fun onTooltipClose(tooltip: Releasable, clicked: Boolean, extra: Boolean) {
    if (clicked) screenToolTipModel.markAsClicked(item)
  }

  override fun onTooltipShown(view: Releasable) {
    super.onTooltipShown(view)
    screenToolTipModel.markAsShown(item)
  }
}
