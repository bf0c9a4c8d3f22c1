/*
 * Fills the alerts empty-state view: the title and first body line are always set, the second body
 * line is shown only when showSubTitle2 is true, and either the bundled default image or a remote
 * image loaded with Picasso is shown. After each bind exactly one of the two image views is
 * visible.
 */
package au.com.valrevan.alerts.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import au.com.afg.R
import au.com.valrevan.alerts.view.item.EmptyStateItem
import com.squareup.picasso.Picasso
import app.recycler.BaseViewHolder

class EmptyStateViewHolder(
    inflater: LayoutInflater?,
    group: ViewGroup?
) : BaseViewHolder<EmptyStateItem>(
    inflater,
    R.layout.alerts_empty_state,
    group
) {
    val imageDefault by lazy { itemView.findViewById<ImageView>(R.id.img_empty_default) }
    val imageCustom by lazy { itemView.findViewById<ImageView>(R.id.img_empty_custom) }
    val title by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    val txtBody1 by lazy { itemView.findViewById<TextView>(R.id.txt_body_1) }
    val txtBody2 by lazy { itemView.findViewById<TextView>(R.id.txt_body_2) }

    fun setContent(emptyStateItem: EmptyStateItem) {
        title.setText(emptyStateItem.item)
        txtBody1.setText(emptyStateItem.body1)

        if (emptyStateItem.showSubTitle2()) {
            txtBody2.isVisible = true
            txtBody2.setText(emptyStateItem.body2)
        } else {
            // The view is hidden but its old text is left in place.
            txtBody2.isVisible = false
        }

        if (emptyStateItem.showDefaultEmptyImage()) {
            imageDefault.isVisible = true
            imageCustom.isVisible = false
        } else {
            imageCustom.isVisible = true
            imageDefault.isVisible = false
            // Picasso loads the image in the background, so imageCustom shows it only after the
            // download finishes.
            Picasso.get()
                .load(emptyStateItem.imageUrl)
                .into(imageCustom)
        }
    }
}
