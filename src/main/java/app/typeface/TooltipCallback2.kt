package app.typeface

/**
 * Told when a tooltip is shown, hidden, closed or could not be shown.
 */
interface TooltipCallback2 {

    /**
     * byUser is true when a touch closed the tooltip; wasShownOnce when it had been on screen.
     */
    fun onTooltipClose(tooltipView: Releasable, byUser: Boolean, wasShownOnce: Boolean)

    fun onTooltipFailed(tooltipView: Releasable)

    fun onTooltipShown(tooltipView: Releasable)

    fun onTooltipHidden(tooltipView: Releasable)

    /**
     * Does nothing on every event; subclasses override the ones they need.
     */
    open class TooltipCallbackAdapter : TooltipCallback2 {
        override fun onTooltipClose(tooltipView: Releasable, byUser: Boolean, wasShownOnce: Boolean) {}

        override fun onTooltipFailed(tooltipView: Releasable) {}

        override fun onTooltipShown(tooltipView: Releasable) {}

        override fun onTooltipHidden(tooltipView: Releasable) {}
    }
}
