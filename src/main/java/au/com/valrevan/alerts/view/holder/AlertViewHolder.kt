/*
 * Binds one alert row in a list: setContent takes the Alert out of an AlertItem, picks an icon and
 * tint from its category string, then builds the title text and sets a row click handler. The
 * title is built in one of three ways: a tappable "terms and conditions" phrase for one
 * eligibility category, a fixed expiry message with a coloured "here" for three expiry categories,
 * or link spans from the alert's own link list for every other category. Row taps go to the
 * listener returned by ItemAdapterListener.get(), and link taps are passed on only when that
 * listener is an AlertActionListener. The alert field is set first in setContent, and
 * bindAlertLinks and the click lambdas read it afterwards.
 */
package au.com.valrevan.alerts.view.holder

import app.alerts.listener.AlertActionListener
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import au.com.afg.R
import au.com.valrevan.alerts.view.item.AlertItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.notification.model.Alert
import app.common.orEmpty
import app.intent.openLinkFromContext
import app.recycler.BaseViewHolder
import app.text.span.LinkClickSpan
import app.text.span.createUrlSpan
import app.text.span.SpanHighlighter.highlightAll
import app.util.applyLinkSpans
import app.util.getThemeColor
import app.util.resolveThemeAttrResourceId

class AlertViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<AlertItem>(
    inflater,
    R.layout.item_alert,
    parent
) {

    private val imgCategory by lazy { itemView.findViewById<ImageView>(R.id.img_category) }
    private val txtTitle by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val txtTime by lazy { itemView.findViewById<TextView>(R.id.txt_time) }
    /**
     * Reading this before setContent has run throws UninitializedPropertyAccessException; it is
     * reassigned on every bind, so click lambdas read whichever alert was bound last.
     */
    lateinit var alert: Alert

    // True for categories whose icon keeps its own colours instead of the theme tint.
    private fun doesIconHaveColor(alertCategory: String?): Boolean {
        // A null category is never in this list, so it gets the theme tint; the list is rebuilt on
        // every call.
        return alertCategory in listOf(
            "account_created_success",
            "open_cma_success",
            "account_update_success",
            "actionable_open_cma_success",
            "open_cma_failed_eligibility",
            "open_cma_declined",
            "open_cma_cancelled",
            "home_loan_direct_debit_repayment_success",
            "home_loan_direct_debit_fees_success",
            "home_loan_direct_debit_update_repayment_success",
            "home_loan_direct_debit_update_fees_success",
            "home_loan_direct_debit_cancel_repayments_success",
            "update_tfn_case_created_success",
            "update_tfn_case_completed_success",
            "update_tfn_case_cancelled",
            "savings_account_closed_success",
            "open_txn_declined",
            "open_txn_cancelled",
            "open_txn_approved",
            "open_offset_declined",
            "open_offset_cancelled",
            "open_offset_approved",
            "open_offset_failed_eligibility",
            "open_bsa_declined",
            "open_bsa_cancelled",
            "open_bsa_approved",
            "year_in_review"
        )
    }

    /**
     * Null or unknown categories fall to the generic info icon; for example "open_bsa_expired"
     * gets the clock icon, although its title is still built by bindAlertLinks, not by the expiry
     * branch.
     */
    private fun getAlertCategoryIcon(category: String?): Int {
        return when (category) {
            "homeloan_payment_dd",
            "credit_card_payment_dd" -> R.drawable.ic_one_ui_direct_debit_32
            "homeloan_payment_nondd" -> R.drawable.ic_one_ui_rates_32
            "credit_card_payment_nondd" -> R.drawable.ic_mq_icon_credit_limit_32
            "year_in_review" -> R.drawable.ic_celebration

            "account_created_success",
            "open_cma_success",
            "account_update_success",
            "actionable_open_cma_success",
            "home_loan_direct_debit_repayment_success",
            "home_loan_direct_debit_fees_success",
            "home_loan_direct_debit_update_repayment_success",
            "home_loan_direct_debit_update_fees_success",
            "update_tfn_case_completed_success",
            "savings_account_closed_success",
            "open_txn_approved",
            "open_offset_approved",
            "open_bsa_approved" -> R.drawable.ic_one_ui_status_success_24

            "open_cma_failed_eligibility",
            "open_cma_declined",
            "open_cma_cancelled",
            "update_tfn_case_cancelled",
            "open_txn_declined",
            "open_txn_cancelled",
            "open_offset_cancelled",
            "open_offset_failed_eligibility",
            "open_offset_declined",
            "open_bsa_declined",
            "open_bsa_cancelled" -> R.drawable.ic_one_ui_status_error_24

            "open_cma_expired",
            "open_txn_expired",
            "open_offset_expired",
            "open_bsa_expired" -> R.drawable.ic_one_ui_time_24

            "update_tfn_case_created_success",
            "home_loan_direct_debit_cancel_repayments_success" -> R.drawable.ic_one_ui_status_info_24
            else -> R.drawable.ic_one_ui_info_24
        }
    }

    /**
     * With no links the title is the plain alert text; otherwise each link becomes a URL span
     * coloured with the theme link colour, built from alertValue and alertKey (null read as
     * empty), and a tap sends alertValue to the listener.
     */
    private fun bindAlertLinks(itemAdapterListener: ItemAdapterListener) {
        if (alert.alertLinks.isNullOrEmpty()) {
            txtTitle.text = alert.text
            return
        }

        val alertSpans = alert.alertLinks?.map { alertLink ->
            itemView.context.createUrlSpan(
                itemView.context.getThemeColor(R.attr.one_ui_link),
                alertLink.alertValue.orEmpty(),
                alertLink.alertKey.orEmpty(),
                false
            ) {
                (itemAdapterListener.get() as? AlertActionListener)
                    ?.onAlertLinkClicked(alertLink.alertValue.orEmpty())
            }
        }

        // When alert.text is null nothing is set here; the visibility check at the end of
        // setContent hides the title in that case.
        alert.text?.let { alertText ->
            if (alertSpans.isNullOrEmpty()) {
                txtTitle.text = alert.text
            } else {
                // Without LinkMovementMethod the clickable spans would draw but would not receive
                // taps.
                txtTitle.movementMethod = LinkMovementMethod.getInstance()
                txtTitle.text = applyLinkSpans(alertText, alertSpans)
            }
        }
    }

    internal fun setContent(alertItem: AlertItem, itemAdapterListener: ItemAdapterListener) {
        alert = alertItem.item.alert
        val category = alert.alertCategory

        imgCategory.setImageResource(getAlertCategoryIcon(category))
        // A transparent filter leaves the icon's own colours as they are, while every other
        // category is tinted with the one_ui theme colour.
        val color = if (doesIconHaveColor(category)) {
            R.color.transparent
        } else {
            // Both branches yield a colour resource id, as ContextCompat.getColor below expects.
            itemView.context.resolveThemeAttrResourceId(R.attr.one_ui)
        }
        imgCategory.setColorFilter(
            ContextCompat.getColor(imgCategory.context, color)
        )

        when (category) {
            "open_offset_failed_eligibility" -> {
                // Tapping the phrase first opens the terms link from string resources, then
                // reports the bound alert to the listener.
                alert.text?.let { alertText ->
                    txtTitle.movementMethod = LinkMovementMethod.getInstance()
                    txtTitle.text = highlightAll(
                        alertText,
                        LinkClickSpan(
                            itemView.context.getThemeColor(R.attr.one_ui_link),
                            "terms and conditions",
                            {
                                itemView.context.openLinkFromContext(
                                    itemView.resources.getString(R.string.transaction_savings_account_terms_and_conditions_link)
                                )
                                (itemAdapterListener.get() as? AlertActionListener)
                                    ?.onTermsAndConditionsClicked(alert)
                            },
                            false
                        )
                    )
                }
            }
            "open_cma_expired", "open_offset_expired", "open_txn_expired" -> {
                // The alert's own text is not shown for these categories; the message comes from a
                // string resource.
                val message =
                    itemView.resources.getString(R.string.alerts_expiry_message)
                val spannable = SpannableString(message)
                val s = "here"
                // lastIndexOf marks the last "here", so for "Tap here" start is 4 and end is 8; if
                // the message has no "here", start is -1 and setSpan throws.
                val start = spannable.lastIndexOf(s)
                val end = start + s.length
                val color = ContextCompat.getColor(imgCategory.context, R.color.link)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The span only changes the colour; the word is not made clickable.
                txtTitle.text = spannable
            }
            else -> bindAlertLinks(itemAdapterListener)
        }

        // Visibility follows alert.text even in the expiry branch, so an expiry alert with empty
        // text hides the resource message.
        txtTitle.isVisible = alert.text.isNullOrEmpty().not()
        txtTime.text = alertItem.item.time
        // adapterPosition is read when the tap happens, so it gives the row's position at that
        // moment rather than at bind time.
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }
}
