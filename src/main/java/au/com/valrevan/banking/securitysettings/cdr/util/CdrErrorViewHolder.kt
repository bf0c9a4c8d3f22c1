/*
 * Shows one error message in a list row. The row is inflated from its layout, and setContent fills
 * it with an error icon, the message and an error background colour.
 */
package au.com.valrevan.banking.securitysettings.cdr.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import au.com.afg.R

import app.recycler.BaseViewHolder

class CdrErrorViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<CdrErrorItem>(inflater, au.com.afg.securitysettings.R.layout.list_item_cdr_error, parent) {

    /**
     * Each lazy lookup runs on first use, after itemView has been inflated, and the found view is
     * reused on every later bind.
     */
    private val iv by lazy { itemView.findViewById<ImageView>(R.id.img_view) }
    private val bgIv by lazy { itemView.findViewById<View>(R.id.background_view) }
    private val textTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt) }
    private val textTitleFirstLineAnchor: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_first_line_anchor) }

    fun setContent(error: String) =
        with(itemView) {
            /** iv - Image */
            iv.setImageResource(R.drawable.ic_one_ui_status_error_24)
            /** Text */
            textTitle.text = error
            // Both text views get the same message.
            textTitleFirstLineAnchor.text = error
            /** Background */
            bgIv.setBackgroundColor(ContextCompat.getColor(context, R.color.toast_error))
        }
}
