/*
 * Holds the sticky header row built by StickHeaderAdapter's default factory and offers several
 * bind modes over one layout: a plain or centred-text header, a date header with a relative label
 * and a full date, an action with text and icon, a header with an edit icon, and a two-text
 * header. Every mode except setupAction first sets the background. Each mode changes only the
 * views it needs, so on a recycled holder, views shown or hidden by an earlier bind stay that way
 * unless the caller resets them.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.common.TextUtils2
import app.util.DateTimeUtils
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import res.AlertResources
import res.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StickHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_sticky_header, parent, false)
) {
    /**
     * All views are found once when the holder is built, and each bind reuses the same references.
     */
    private val txtCenter: TextView = itemView.findViewById(R.id.sticky_header_txt_center)
    private val actionContainer: View = itemView.findViewById(R.id.sticky_header_action_container)
    private val txtAction: TextView = itemView.findViewById(R.id.sticky_header_txt_action)
    private val imgAction: ImageView = itemView.findViewById(R.id.sticky_header_img_action)
    private val extraTopMargin: View = itemView.findViewById(R.id.sticky_header_extra_top_margin)
    private val sideTextContainer: View = itemView.findViewById(R.id.sticky_header_side_text_container)
    private val txtStart: TextView = itemView.findViewById(R.id.sticky_header_txt_start)
    private val txtEnd: TextView = itemView.findViewById(R.id.sticky_header_txt_end)
    private val endImageView: ImageView = itemView.findViewById(R.id.edit_imageview)

    fun render(text: String?, divider: Boolean? = null, background: Int = AlertResources.header_background, center: Boolean = false) {
        itemView.setBackgroundResource(background)
        // Only true selects the divider style. Null and false both show the start/end text pair.
        if (divider == true) {
            sideTextContainer.setVisibility(View.GONE)
            // Empty or null text leaves txtCenter untouched, neither shown nor updated.
            if (!text.isNullOrEmpty()) {
                txtCenter.setVisibility(View.VISIBLE)
                txtCenter.text = text
            }
        } else {
            sideTextContainer.setVisibility(View.VISIBLE)
            txtStart.text = text
            // INVISIBLE hides the end text but keeps its space in the layout.
            txtEnd.visibility = View.INVISIBLE
        }

        // center toggles the extra top margin, not the text alignment.
        if (center) {
            extraTopMargin.show()
        } else {
            extraTopMargin.hide()
        }
    }

    fun renderDate(date: Date, background: Int = AlertResources.header_background) {
        itemView.setBackgroundResource(background)
        val c = Calendar.getInstance()
        c.time = date
        // Locale.ENGLISH gives English day and month abbreviations whatever the device locale, so
        // the pattern yields a weekday, day number, short month and four-digit year.
        val fullDate = SimpleDateFormat("E, d MMM yyyy", Locale.ENGLISH).format(c.time)
        val relativeTxt = DateTimeUtils.getRelativeDateString(c.timeInMillis)
        txtStart.text = relativeTxt
        txtEnd.text = TextUtils2.stripPunctuation(TextUtils2.capitalizeEachWord(fullDate))
    }

    fun setupAction(@StringRes text: Int, @DrawableRes imageResource: Int) {
        actionContainer.visibility = View.VISIBLE
        txtAction.setText(text)
        imgAction.setImageResource(imageResource)
    }

    /**
     * fillParent decides only whether the edit icon is shown; the end text is hidden in every
     * case.
     */
    fun setupEditButtonHeader(text: String?, fillParent: Boolean, background: Int = AlertResources.header_background) {
        itemView.setBackgroundResource(background)
        sideTextContainer.show()
        extraTopMargin.show()
        txtStart.text = text
        txtEnd.hide()
        endImageView.visibility = if (fillParent) View.VISIBLE else View.GONE
    }

    /**
     * This sets only the background and the two texts, so the side text container shows only if an
     * earlier bind or the layout default left it visible.
     */
    fun render(textLeft: String, textRight: String, background: Int = AlertResources.header_background) {
        itemView.setBackgroundResource(background)
        txtStart.text = textLeft
        txtEnd.text = textRight
    }
}
