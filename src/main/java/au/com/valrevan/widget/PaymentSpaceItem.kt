/*
 * A spacer list item keyed by a position name and a size.
 */
package au.com.valrevan.widget

class PaymentSpaceItem(
    position: String,
    size: String = "small"
) : SpaceItem(position, size) {

    companion object {
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val AMOUNT = "amount"
        const val DESCRIPTION = "description"
    }

    /**
     * Items whose item has the same string form share one id.
     */
    override fun getId(): Long = (this::class.java.simpleName + item.toString()).hashCode().toLong()
}
