/*
 * Binds an actionable alert into a list row: setContent reads the Alert wrapped by the item and
 * fills the title, time, optional subtitle, icon area and up to two action buttons. The icon area
 * shows either a single category icon, or a creator avatar (decoded image, initials or
 * placeholder) beside a category icon. getIconRes maps the category string to the drawable used in
 * both layouts. Clicks go to whatever itemAdapterListener.get() returns, and button actions reach
 * it only when it is an ActionableAlertListener.
 */
package au.com.valrevan.alerts.view.holder

import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.common.TextUtils2
import app.recycler.BaseViewHolder
import app.util.getThemeColor
import au.com.afg.R
import au.com.valrevan.alerts.view.item.ActionableAlertItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.view.hide
import au.com.valrevan.view.robotto.RobotoButton
import au.com.valrevan.view.show
import app.alerts.listener.ActionableAlertListener

class ActionableAlertViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<ActionableAlertItem>(inflater, R.layout.item_actionable_alert, parent) {

    /**
     * Each view is looked up once per holder, on first use, and reused when the holder is rebound.
     */
    private val creator        : TextView       by lazy { itemView.findViewById<TextView>(R.id.creator) }
    private val imgCategory    : ImageView      by lazy { itemView.findViewById<ImageView>(R.id.img_category) }
    private val imgCreator     : ImageView      by lazy { itemView.findViewById<ImageView>(R.id.creator_img) }
    private val imageViewSingleIcon : ImageView by lazy { itemView.findViewById<ImageView>(R.id.imageViewSingleIcon) }
    private val txtTitle       : TextView       by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val txtSubtitle    : TextView       by lazy { itemView.findViewById<TextView>(R.id.txt_subtitle) }
    private val txtTime        : TextView       by lazy { itemView.findViewById<TextView>(R.id.txt_time) }
    private val btnPositive    : RobotoButton   by lazy { itemView.findViewById<RobotoButton>(R.id.btn_positive) }
    private val btnNegative    : RobotoButton   by lazy { itemView.findViewById<RobotoButton>(R.id.btn_negative) }

    /**
     * Reassigned on every bind; reading it before the first setContent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: Alert

    internal fun setContent(alertItem: ActionableAlertItem, itemAdapterListener: ItemAdapterListener) {

        val item = alertItem.item
        alert       = item.alert
        val creatorName = alert.creatorName

        // Both branches set the visibility of every icon view, so a recycled row never keeps the
        // icon state of its previous alert.
        if(alertItem.item.shouldShowSingleIcon) {
            imgCreator.hide()
            creator.hide()
            imgCategory.hide()
            imageViewSingleIcon.show()
            imageViewSingleIcon.setImageResource(getIconRes(alert.alertCategory))
        } else {
            imageViewSingleIcon.hide()
            imgCategory.show()

            if (alert.creatorImgEncodedBytes != null) {
                imgCreator.visibility = View.VISIBLE
                creator.visibility = View.GONE
                // Flag 0 is Base64.DEFAULT; the image is cropped to fill the view and any tint
                // left from the placeholder branch is cleared.
                val imageAsBytes = Base64.decode(alert.creatorImgEncodedBytes, 0)
                val image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                imgCreator.setImageBitmap(image)
                imgCreator.clearColorFilter()
                imgCreator.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // Without a creator image, show the creator's initials or else a placeholder image
                if (creatorName != null) {
                    imgCreator.visibility = View.GONE
                    creator.visibility = View.VISIBLE
                    val initial = TextUtils2.initials(creatorName, true)
                    creator.text = initial
                } else {
                    imgCreator.visibility = View.VISIBLE
                    creator.visibility = View.GONE
                    imgCreator.setImageResource(R.drawable.ic_one_ui_profile_32)
                    // The placeholder is tinted with a theme colour and centred unscaled, so the
                    // later image branch must undo the filter and scale type.
                    imgCreator.setColorFilter(itemView.context.getThemeColor(R.attr.one_ui), PorterDuff.Mode.SRC_IN)
                    imgCreator.scaleType = ImageView.ScaleType.CENTER
                }
            }
            imgCategory.setImageResource(getIconRes(alert.alertCategory))
        }

        txtTitle.text   = alert.text
        txtTime.text    = item.createdTime

        // Evaluates to true only after setting the text, so a null subtitle hides the view and a
        // non-null one shows it.
        txtSubtitle.isVisible = item.subtitle?.let { sub ->
            txtSubtitle.text = sub
            true
        } ?: false

        // adapterPosition is read when the click happens, not at bind time, so it follows the row
        // if items move; a null listener makes the click do nothing.
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
        btnPositive.text = item.positiveActionName
        btnPositive.setOnClickListener {
            (itemAdapterListener.get() as? ActionableAlertListener)?.onPositiveAction(adapterPosition)
        }

        // The listener is attached only when a name exists; with no name the button is hidden, so
        // the old handler from a previous bind cannot be triggered.
        btnNegative.isVisible = item.negativeActionName?.let { name ->
            btnNegative.text = name
            btnNegative.setOnClickListener {
                (itemAdapterListener.get() as? ActionableAlertListener)?.onNegativeAction(adapterPosition)
            }
            true
        } ?: false
    }

    /**
     * A null or unknown category falls to the else branch; for example,
     * "actionable_open_cma_approver" gives the accounts icon and null gives the savings icon.
     */
    @DrawableRes
    private fun getIconRes(alertCategory: String?): Int {
        return when(alertCategory) {
             "actionable_open_security_settings" -> R.drawable.ic_one_ui_status_success_24

             "actionable_open_bsa_approver",
             "actionable_open_cma_approver",
             "actionable_open_txn_approver",
             "actionable_open_offset_approver" -> R.drawable.ic_one_ui_accounts_v2_24

             else -> R.drawable.ic_one_ui_savings_32
         }
    }
}
