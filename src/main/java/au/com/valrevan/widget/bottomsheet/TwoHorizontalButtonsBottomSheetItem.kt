/*
 * Defines the list item for a row holding two buttons side by side. The two labels are wrapped in
 * a TwoButtonContent and passed to BaseItem as the item's content, and the holder later reads them
 * back from there. onCreateViewHolder and onBindViewHolder connect the item to
 * TwoHorizontalButtonsBottomSheetViewHolder.
 */
package au.com.valrevan.widget.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Item that holds the properties of the widget
 */
open class TwoHorizontalButtonsBottomSheetItem(
        val firstButtonText: String,
        val secondButtonText: String
) : BaseItem<TwoHorizontalButtonsBottomSheetItem.TwoButtonContent, TwoHorizontalButtonsBottomSheetViewHolder>(
        TwoButtonContent(
                firstButtonText = firstButtonText,
                secondButtonText = secondButtonText
        )) {

    /**
     * The id uses only the class name, so every instance of the same class gets the same id
     * whatever its labels are.
     */
    override fun getId(): Long = javaClass.simpleName.hashCode().toLong()

    /**
     * Binding passes the whole item, and the holder reads the labels from its content.
     */
    override fun onBindViewHolder(holder: TwoHorizontalButtonsBottomSheetViewHolder, itemAdapterListener: ItemAdapterListener) =
            holder.setContent(this, itemAdapterListener)

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
            TwoHorizontalButtonsBottomSheetViewHolder(layoutInflater, parent)

    /**
     * Holds values required for the widget to bind to the layout
     */
    class TwoButtonContent(
            val firstButtonText: String,
            val secondButtonText: String
    ) : Serializable {

        // Two contents are equal when both labels match exactly, so items with the same text
        // compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TwoButtonContent) return false
            if (firstButtonText != other.firstButtonText) return false
            if (secondButtonText != other.secondButtonText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = firstButtonText.hashCode()
            result = 31 * result + secondButtonText.hashCode()
            return result
        }

        // Prints the two labels under the name Content.
        override fun toString(): String {
            return "Content(firstButtonText=$firstButtonText, secondButtonText=$secondButtonText)"
        }
    }
}
