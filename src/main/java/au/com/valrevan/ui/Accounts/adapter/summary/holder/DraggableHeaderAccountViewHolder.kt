/*
 * Header row for the drag-and-drop account-group editor. All setup happens once in init, with
 * nothing rebound per item. init binds the layout, raises the container card by the draggable
 * elevation and builds the info text. In that text, the "[image]" marker in the string resource is
 * drawn as the drag-handle icon.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.databinding.DragDropProductBinding
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import au.com.valrevan.view.robotto.RobotoTextView

class DraggableHeaderAccountViewHolder(inflater: LayoutInflater?, group: ViewGroup?) :
        BaseViewHolder<HeaderAccountItem<*>>(inflater, R.layout.account_group_title, group) {

    var binding: DragDropProductBinding

    init {
        binding = DragDropProductBinding.bind(itemView)
        ViewCompat.setElevation(binding.containerCard, itemView.resources.getDimension(R.dimen.draggable_item_elevation))
        setInfoText(binding.txtInfo)
    }

    private fun setInfoText(textView: RobotoTextView) {
        val imageSize = textView.context.resources.getDimension(R.dimen.account_groups_info_image_size)
        val dragIcon = ContextCompat.getDrawable(textView.context, R.drawable.ic_drag_handle_black)
        // If the drawable can't be loaded, the info text stays as the layout set it.
        if (dragIcon == null) {
            return
        }
        // mutate keeps changes to this icon from reaching other drawables loaded from the same
        // resource.
        dragIcon.mutate()
        // An ImageSpan draws its drawable at the drawable's bounds, so it is sized to a square of
        // the info image size. A size of 20.6 px becomes 20 through toInt.
        dragIcon.setBounds(0, 0, imageSize.toInt(), imageSize.toInt())

        val dragDesc = textView.context.getString(R.string.account_group_drag_and_drop_info)

        val formattedText = SpannableStringBuilder(dragDesc)

        val imageHolder = "[image]"

        // The string resource must contain the marker: its index and length mark the range that
        // the icon replaces.
        val imageStartIndex = dragDesc.indexOf(imageHolder)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span and text
        // inserted at its end does not.
        formattedText.setSpan(ImageSpan(dragIcon), imageStartIndex, imageStartIndex + imageHolder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The SPANNABLE buffer type keeps the image span in the displayed text.
        textView.setText(formattedText, TextView.BufferType.SPANNABLE)
    }
}
