/*
 * Shows a content-only alert, inflated from mac_alert_card_no_title, whose text supports tappable
 * links and collapses when it is given empty text.
 */
package au.com.valrevan.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import res.R
import app.util.setVisibleIf

class MacAlertCardNoTitle(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val imgAlertIcon: ImageView by lazy { findViewById<ImageView>(R.id.imgAlertIcon) }
    private val txtAlertContent: TextView by lazy { findViewById<TextView>(R.id.txtAlertContent) }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.mac_alert_card_no_title, this)
        txtAlertContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setAlertContent(content: CharSequence) {
        // Visibility depends only on emptiness: "" hides the text view, but whitespace such as " "
        // keeps it visible.
        txtAlertContent.setVisibleIf(content.isNotEmpty())
        txtAlertContent.text = content
    }
}
