/*
 * Binds one marketplace transaction row in a list. setContent fills the header (thumbnail, value
 * and supplier, date) and the collapsible details, cashback, gift card and swipe sections from a
 * MarketplaceTransactionItem. For non-cashback rows it then subscribes to the repository's
 * fetchDetails stream, and updateDetails fills the balance and expiry fields on the main thread.
 * The one Disposable field links these steps: each new bind and each recycle disposes the earlier
 * subscription, so a late response for an earlier item does not write into a reused row. Clicks go
 * through the ItemAdapterListener, cast to MarketplaceView where an action needs it.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.marketplace.catalogue.view.item.MarketplaceTransactionItem
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.marketplace.model.Details
import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction
import app.accounts.formatAmountOrDefault
import app.common.ModelWrapper
import app.recycler.BaseViewHolder
import app.reactive.SwallowingObserver
import app.text.isBlankText
import app.time.TimeSource
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.setVisibleIf
import com.daimajia.swipe.SwipeLayout
import com.squareup.picasso.Picasso
import marketplace.isPurchaseType
import marketplaceview.MarketplaceView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.MathContext

class MarketplaceTransactionViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<MarketplaceTransactionItem>(inflater, R.layout.list_item_marketplace_transaction, parent), Recyclable {
    /**
     * Each view is looked up on first use and then cached for this holder, since itemView stays
     * the same across binds.
     */
    private val supplierImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_merchant) }
    private val merchantNameAndBalance: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_merchant_name_and_balance) }
    private val date: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_purchase_date) }
    private val layoutHeader: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_header) }
    private val layoutDetails: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_details) }
    private val paidValueTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_paid_value_title) }
    private val paidValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_paid_value) }
    private val txtPoints: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_pts) }
    private val layoutPaidWith: View by lazy { itemView.findViewById<View>(R.id.layout_paid_with) }
    private val paidWithTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_paid_with_title) }
    private val paidWith: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_paid_with) }
    private val paidWithAccNumber: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_paid_with_subtitle) }
    private val refNum: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_ref_num) }
    private val layoutGiftCard: View by lazy { itemView.findViewById<View>(R.id.layout_gift_card) }
    private val viewGiftCard: View by lazy { itemView.findViewById<View>(R.id.txt_link) }
    private val shareGiftCard: View by lazy { itemView.findViewById<View>(R.id.txt_share) }
    private val layoutCashback: View by lazy { itemView.findViewById<View>(R.id.layout_cashback) }
    private val txtAccName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_cashback_acc_name) }
    private val txtAccNumber: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_cashback_acc_num) }
    private val imgArchive: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_archive) }
    private val txtArchive: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_archive) }
    private val layoutArchive: View by lazy { itemView.findViewById<View>(R.id.layout_archive) }
    private val swipeLayout: SwipeLayout by lazy { itemView.findViewById<SwipeLayout>(R.id.swipe) }
    private val progressBar: ProgressBar by lazy { itemView.findViewById<ProgressBar>(R.id.progress_bar) }
    private val layoutExpiryDate: View by lazy { itemView.findViewById<View>(R.id.layout_expiry_date) }
    private val layoutProvidedBalance: View by lazy { itemView.findViewById<View>(R.id.layout_provided_balance) }
    private val txtExpiryDate: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_expiry_date) }
    private val txtProvidedBalance: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_provided_balance) }
    private val txtExpiryWarning: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_expiry_warning) }

    /**
     * Subscription of the most recent details fetch; it stays null until a non-cashback bind
     * subscribes and is replaced in onSubscribe.
     */
    private var transactionDetailsDisposable: Disposable? = null

    /**
     * A null part is left out, and the separator is added only when something came before the
     * account number. For example "062-000" and "1234" give "062-000 | 1234", a null BSB gives
     * "1234", both null give an empty string, and an empty BSB adds no separator.
     */
    private fun combineBsbAndAccountNumber(bsb: String?, accountNumber: String?): String {
        val toReturn = StringBuilder()
        if (bsb != null) {
            toReturn.append(bsb)
        }
        if (accountNumber != null) {
            if (toReturn.isNotEmpty())
                toReturn.append(" | ")
            toReturn.append(accountNumber)
        }
        return toReturn.toString()
    }

    /**
     * Cancels the pending details fetch so its callbacks stop touching this row once the adapter
     * hands it to another item.
     */
    override fun onViewRecycled() {
        transactionDetailsDisposable?.dispose()
    }

    internal fun setContent(data: MarketplaceTransactionItem, adapterListener: ItemAdapterListener) {
        // The spinner is hidden again before the fetch and shown again by onSubscribe once a
        // request actually starts.
        progressBar.visibility = View.VISIBLE

        // A blank thumbnail URL falls back to the empty-card drawable, and the same drawable is
        // the placeholder while a real URL loads.
        val requestCreator = 
            if (data.item.productThumbnailUrl.isBlankText()) {
                Picasso.get().load(au.com.afg.R.drawable.ic_marketplace_empty_card)
            } else {
                Picasso.get().load(data.item.productThumbnailUrl)
            }
        // The view is set to the small supplier size and Picasso resizes the bitmap to the same
        // pixels, so the decoded image matches the view it fills.
        val supplierWidth = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_width_small)
        val supplierHeight = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_height_small)
        supplierImage.layoutParams = FrameLayout.LayoutParams(supplierWidth, supplierHeight)
        requestCreator.placeholder(au.com.afg.R.drawable.ic_marketplace_empty_card)
            .resize(supplierWidth, supplierHeight).into(supplierImage)

        // The BigDecimal is built from the value's string form, so it keeps the printed digits
        // rather than an exact binary expansion.
        val bTextCaption = FormatUtils.formatCurrency(BigDecimal(data.item.actualValue.toString()), false)
        val merchantAndBalance = "$bTextCaption ${data.item.supplierName}"
        merchantNameAndBalance.text = merchantAndBalance

        // The source date is read as yyyy-MM-dd and shown as dd MMM yyyy inside the purchased or
        // redeemed caption, chosen by isPurchaseType.
        val formatedDate = FormatUtils.convertDateFormat(data.item.date, "yyyy-MM-dd", "dd MMM yyyy")
        date.text = itemView.context.getString(if (data.item.type.isPurchaseType()) R.string.marketplace_transaction_purchased else R.string.marketplace_transaction_redeemed, formatedDate)


        // Expansion state is kept on the item, not the holder, so a reused row shows the state of
        // the item now bound.
        layoutDetails.visibility = if (data.isExpanded) View.VISIBLE else View.GONE

        // Purchases show the paid value as a plain number and hide txtPoints; other types format
        // it with formatCurrencyAffixed from a DECIMAL64 BigDecimal and show txtPoints.
        if (data.item.type.isPurchaseType()) {
            paidValueTitle.setText(R.string.marketplace_transaction_paid_amount)
            paidValue.text = FormatUtils.formatDouble(data.item.paidValue)
            txtPoints.visibility = View.GONE
        } else {
            paidValueTitle.setText(R.string.marketplace_transaction_redeemed_amount)
            paidValue.text = FormatUtils.formatCurrencyAffixed(BigDecimal(data.item.paidValue.toString(), MathContext.DECIMAL64), false, false)
            txtPoints.visibility = View.VISIBLE
        }
        // Only accountName decides whether the paid-with block is shown; accountNumber is written
        // as it is, null included.
        if (data.item.accountName != null) {
            layoutPaidWith.visibility = View.VISIBLE
            paidWithTitle.setText(if (data.item.type.isPurchaseType()) R.string.marketplace_transaction_paid_with else R.string.marketplace_transaction_redeemed_with)
            paidWith.text = data.item.accountName
            paidWithAccNumber.text = data.item.accountNumber
        } else
            layoutPaidWith.visibility = View.GONE

        if (data.item.isCashback) {
            layoutCashback.visibility = View.VISIBLE
            // The name is cleared when null so a reused row does not keep the previous item's
            // account name.
            if (data.item.cashbackAccountName != null) {
                txtAccName.text = data.item.cashbackAccountName
            } else {
                txtAccName.text = null
            }
            txtAccNumber.text = combineBsbAndAccountNumber(data.item.cashbackAccountBsb, data.item.cashbackAccountNumber)
        } else {
            layoutCashback.visibility = View.GONE
        }
        refNum.text = data.item.orderRefNum

        // adapterPosition is read when the click happens, not at bind time, so it is still correct
        // if rows have moved since.
        layoutHeader.setOnClickListener {
            adapterListener.get()?.onClick(adapterPosition)
        }

        // Swipe is set on both branches because holders are reused between items that allow it and
        // items that do not.
        if (data.canSwipeToReveal) {
            swipeLayout.setSwipeEnabled(true)
            val isArchived = data.item.archived
            imgArchive.setImageResource(au.com.afg.R.drawable.ic_one_ui_unarchive_24)
            // Only the label follows the archived flag; tapping closes the swipe layer and passes
            // the item to MarketplaceView.showTransaction.
            txtArchive.text = if (isArchived) "Unarchive" else "Archive"

            layoutArchive.setOnClickListener {
                swipeLayout.close(true, false)
                val marketplaceView = adapterListener.get() as? MarketplaceView
                marketplaceView?.showTransaction(data.item)
            }
        } else {
            swipeLayout.setSwipeEnabled(false)
        }

        // The gift card block shows only when giftCardUrl is non-null. Viewing passes the URL and
        // the archived flag to setEnabledState, sharing passes the text from createSharableDetails
        // to setFavouriteState, and both do nothing if the listener is not a MarketplaceView.
        data.item.giftCardUrl?.let { url ->
            layoutGiftCard.visibility = View.VISIBLE
            viewGiftCard.setOnClickListener {
                (adapterListener.get() as? MarketplaceView)?.setEnabledState(url, data.item.archived)
            }

            shareGiftCard.setOnClickListener {
                val adapterListener = (adapterListener.get() as? MarketplaceView)
                adapterListener?.setFavouriteState(createSharableDetails(data.item), data.item.archived)
            }
        } ?: run { layoutGiftCard.visibility = View.GONE }

        // Drops any fetch left from an earlier bind before starting a new one; without this its
        // onNext could fill this row with another item's details.
        transactionDetailsDisposable?.dispose()
        progressBar.visibility = View.GONE

        // Cashback rows skip the fetch, and the balance and expiry rows are hidden so none remain
        // from a previous item.
        if (!data.item.isCashback) {
            data.marketplaceRepository.fetchDetails(data.item.orderRefNum)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SwallowingObserver<ModelWrapper<Details>>(data.analytics) {
                        // kronosRepository is passed in as the TimeSource for the expiry
                        // countdown.
                        override fun onNext(modelWrapper: ModelWrapper<Details>) {
                            updateDetails(modelWrapper, data.kronosRepository)
                        }

                        // The base observer's handling, which is given data.analytics, runs first;
                        // then the spinner is hidden so it does not keep spinning after a failure.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            progressBar.visibility = View.GONE
                        }

                        // Storing d here lets a rebind or recycle cancel the request before onNext
                        // arrives.
                        override fun onSubscribe(d: Disposable) {
                            transactionDetailsDisposable = d
                            progressBar.visibility = View.VISIBLE
                        }
                    })
        } else {
            layoutExpiryDate.visibility = View.GONE
            layoutProvidedBalance.visibility = View.GONE
        }

    }

    /**
     * All detail rows are hidden first, so a wrapper with no model, or a model with null fields,
     * leaves them hidden; each row is then shown only for a non-null field.
     */
    private fun updateDetails(modelWrapper: ModelWrapper<Details>, timeSource: TimeSource) {
        progressBar.visibility = View.GONE
        layoutExpiryDate.visibility = View.GONE
        layoutProvidedBalance.visibility = View.GONE
        modelWrapper.model?.let { details ->
            details.balance?.let { balance ->
                layoutProvidedBalance.visibility = View.VISIBLE
                txtProvidedBalance.text = (BigDecimal(balance)).formatAmountOrDefault()
            }
            // The warning is reset to hidden and shown only when the parsed expiry is 1 to 14 days
            // from now; 3 gives "3 days to go", while 0, negative or 15 keep it hidden. The expiry
            // row itself shows even if parsing fails.
            details.expiryDate?.let { date ->
                txtExpiryWarning.setVisibleIf(false)
                FormatUtils.parseDate(date)?.let { cal ->
                    val daysToExpiry = DateTimeUtils.daysBetween(cal.timeInMillis, timeSource.nowMillis())
                    // Count down only during the last two weeks before expiry
                    if (daysToExpiry in 1..14) {
                        txtExpiryWarning.setVisibleIf(true)
                        txtExpiryWarning.text = "$daysToExpiry days to go"

                    }
                }
                layoutExpiryDate.visibility = View.VISIBLE
                txtExpiryDate.text = FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "dd MMM yyyy")
            }
        }
    }

    /**
     * Builds the shared text as supplier name, " - ", the currency-formatted actual value, a blank
     * line and then the gift card URL.
     */
    private fun createSharableDetails(transaction: MarketplaceTransaction): String {
        return transaction.supplierName + " - " + FormatUtils.formatCurrency(BigDecimal(transaction.actualValue.toString()), false) + "\n\n" + transaction.giftCardUrl
    }
}
