/*
 * Contract for recording tooltip shows and clicks, and for deciding whether a tooltip may appear.
 */
package au.com.valrevan.onboarding.model.tooltip

import io.reactivex.Single

interface ToolTipModel {
    fun markAsShown(target: TooltipItem)
    fun markAsClicked(target: TooltipItem)
    fun canSeeTip(key: TooltipItem): Single<Boolean>
}
