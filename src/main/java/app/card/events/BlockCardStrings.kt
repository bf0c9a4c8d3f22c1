/*
 * Defines one analytics screen-view event carrying the block-card label.
 */
package app.card.events

import analytics.AnalyticsScreenView

object BlockCardStrings {
    private const val blockCardText = "Block card"
    class BlockCardEvent                 : AnalyticsScreenView(blockCardText)
}
