/*
 * Binds one row of a future-transactions list that shows the next scheduled payment and the number
 * of scheduled payments. setContent fills every view from the item on each bind, and picks the
 * description lines from the payment type. For internal transfers it fetches the target account's
 * name with a reactive call. That subscription is held in a CompositeDisposable, which is cleared
 * on every rebind and in onViewRecycled. Clicks on the row, "see all", edit and delete are
 * forwarded to the adapter's listener only when that listener implements ItemActionListener.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.accountdetails.R
import au.com.afg.R as AfgR
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.accountv2.view.item.CountFutureTransactionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import app.recycler.BaseViewHolder
import app.reactive.SwallowingSingleObserver
import app.transaction3.isCredit
import app.budget.category.TransactionUtils
import app.util.CurrencyFormatter
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.getThemeColor
import accounts.AccountRepository
import option.Option
import option.option
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.daimajia.swipe.SwipeLayout

/**
 * Implements Recyclable, so the adapter can call onViewRecycled to drop pending lookups when this
 * view is handed to another item.
 */
class CountFutureTransactionViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<CountFutureTransactionItem>(inflater, R.layout.list_item_future_transaction_v2, parent), Recyclable {

    private val mTxtTitleScheduledPayments: TextView = itemView.findViewById(R.id.txt_num_of_payments)
    private val mTxtBtnViewAll: TextView = itemView.findViewById(R.id.txt_see_all)
    private val mTxtDescription1: TextView = itemView.findViewById(R.id.txt_description)
    private val mTxtDescription2: TextView = itemView.findViewById(R.id.txt_description_2)
    private val mTxtDescription3: TextView = itemView.findViewById(R.id.txt_description_3)
    private val mTxtAmount: TextView = itemView.findViewById(R.id.txt_amount)
    private val mTxtDateLine1: TextView = itemView.findViewById(R.id.txt_date_line_1)
    private val mTxtDateLine2: TextView = itemView.findViewById(R.id.txt_date_line_2)
    private val mTxtTimeLeft: TextView = itemView.findViewById(R.id.txt_time_left)
    private val mTxtFrequency: TextView = itemView.findViewById(R.id.txt_frequency)
    private val mLayoutFrequency: View = itemView.findViewById(R.id.layout_frequency)

    /**
     * Public so that code outside can control the swipe state; edit and delete close it before
     * forwarding their click.
     */
    var swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipe)
    private var mLayoutEdit: LinearLayout = itemView.findViewById(AfgR.id.layout_edit)
    private var mLayoutDelete: LinearLayout = itemView.findViewById(AfgR.id.layout_delete)
    private var mItem: View = itemView.findViewById(R.id.item)

    //Attachment
    private var recyclerViewAttachments: RecyclerView = itemView.findViewById(R.id.recycler_view_attachments)
    /**
     * Created on the first bind that has attachments and reused on later binds.
     */
    private var mAttachmentAdapter: AttachmentAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null

    //Category
    private val mTxtCategory: TextView = itemView.findViewById(R.id.txt_category)
    private val mTxtSubCategory: TextView = itemView.findViewById(R.id.txt_sub_category)
    private val mLayoutCategory: LinearLayout = itemView.findViewById(R.id.layout_category)

    /**
     * Holds at most the pending account-name lookup, so a late result for an earlier item cannot
     * overwrite the text of the item now bound.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Fills the first two description lines according to the payment type string.
     */
    private fun setFutureTransactionDescription(transaction: Transaction, accountRepository: AccountRepository) {
        // Cancels any lookup still running from a previous bind before a new one may start.
        mCompositeDisposable.clear()
        when (transaction.paymentType) {
            "funds_transfer" -> {
                mTxtDescription1.text = transaction.toAccountName
                mTxtDescription2.text = transaction.description
            }
            "bpay" -> {
                mTxtDescription1.text = transaction.toBillerShortName
                mTxtDescription2.text = transaction.description
            }
            "internal_transfer" -> {
                mTxtDescription1.text = null
                // Throws if an internal transfer has no toAccountId. The name is mapped off the
                // caller's thread and delivered on the main thread.
                accountRepository.getAccountDetail(transaction.toAccountId!!)
                        .map(AccountNameMapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SwallowingSingleObserver<Option<String>>() {

                            override fun onSubscribe(d: Disposable) {
                                // Registering the disposable here is what lets clear() cancel this
                                // lookup.
                                mCompositeDisposable.add(d)
                            }

                            override fun onSuccess(t: Option<String>) {
                                // The first line is set only here, once the account lookup
                                // succeeds, so until then it stays empty.
                                mTxtDescription1.text = t.get()?.capitalize()
                            }
                        })
                mTxtDescription2.text = transaction.description
            }
            else -> {
                // Any other payment type shows only its description, on the first line.
                mTxtDescription1.text = transaction.description
                mTxtDescription2.text = null
            }
        }
    }

    /**
     * Stops a pending account-name lookup so it cannot write into a recycled view.
     */
    override fun onViewRecycled() {
        mCompositeDisposable.clear()
    }

    @SuppressLint("SetTextI18n")
    fun setContent(transactionItem: CountFutureTransactionItem, itemAdapterListener: ItemAdapterListener) {

        val item = transactionItem.item
                ?: throw IllegalArgumentException("transaction can not be null")

        // A count of 1 gives "1 Scheduled payment" and a count of 3 gives "3 Scheduled payments";
        // a count of 0 stays singular because only counts above 1 add the suffix.
        val titleNumberOfScheduledPayment = StringBuilder().append(transactionItem.count).append(SUFFIX_TITLE)
        if (transactionItem.count > 1)
            titleNumberOfScheduledPayment.append(PLURAL)

        mTxtTitleScheduledPayments.text = titleNumberOfScheduledPayment.toString()

        // "See all" appears only when there is more than one scheduled payment.
        mTxtBtnViewAll.visibility = if (transactionItem.count > 1) View.VISIBLE else View.GONE

        //get Description
        setFutureTransactionDescription(item, transactionItem.accountsRepository)

        //get Amount
        val amount = CurrencyFormatter.formatAmountDetailed(item.amount, item.isCredit(), false, true, "$")
        mTxtAmount.text = amount

        // The colour follows the sign of the formatted string: a leading "-" takes the theme's
        // primary colour, and anything else takes the positive-amount colour.
        if (amount.startsWith("-")) {
            mTxtAmount.setTextColor(itemView.context.getThemeColor(AfgR.attr.one_ui_primary))
        } else {
            mTxtAmount.setTextColor(ContextCompat.getColor(mTxtAmount.context, AfgR.color.transactions_v2_amount_positive))
        }

        //Get Date
        val date = item.effectiveDateForTransaction
        // The date is read as yyyy-MM-dd and split into a month abbreviation and a two-digit day
        // for the two stacked lines.
        val dateFormatted1 = FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "MMM")
        val dateFormatted2 = FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "dd")
        mTxtDateLine1.text = dateFormatted1
        mTxtDateLine2.text = dateFormatted2

        //Get time left
        val cal = FormatUtils.parseDate(date)

        // If the date cannot be parsed, the time-left text stays empty.
        mTxtTimeLeft.text = null
        cal?.let {
            // Despite the name, this holds the parsed transaction date in milliseconds, and that
            // date is what the relative string describes.
            val today = it.timeInMillis
            val relativeTime = DateTimeUtils.getRelativeDateString(today)
            mTxtTimeLeft.text = relativeTime
        }

        val categories = item.categories
        // A null or empty category list hides the whole category row.
        if (categories.isNullOrEmpty()) {
            mLayoutCategory.visibility = View.GONE
        } else {
            mLayoutCategory.visibility = View.VISIBLE

            // Element 0 is shown as the category and element 1 follows it after ", ", so the pair
            // reads as "Category, Sub".
            val categoryName = TransactionUtils.parseCategory(categories)
            mTxtCategory.text = categoryName[0]
            mTxtSubCategory.text = ", " + categoryName[1]

        }

        // The frequency row is shown only for recurring transactions, with the first letter of the
        // schedule's frequency capitalised.
        if (TransactionUtils.isRecurring(item)) {
            mTxtFrequency.text = item.schedule?.frequency?.capitalize()
            mLayoutFrequency.visibility = View.VISIBLE
        } else {
            mLayoutFrequency.visibility = View.GONE
        }

        val notes = item.notes
        // Notes fill the third description line, which is hidden when the notes are null or empty.
        if (notes.isNullOrEmpty()) {
            mTxtDescription3.visibility = View.GONE
        } else {
            mTxtDescription3.visibility = View.VISIBLE
            mTxtDescription3.text = notes
        }

        // Setup attachment Recycler view
        if (mLinearLayoutManager == null)
            // Created once as a horizontal layout manager and kept across binds.
            mLinearLayoutManager = LinearLayoutManager(recyclerViewAttachments.context, LinearLayoutManager.HORIZONTAL, false)

        val attachments = item.attachmentList
        if (attachments.isNotEmpty()) {
            recyclerViewAttachments.layoutManager = mLinearLayoutManager

            if (mAttachmentAdapter == null)
                // The adapter is built with the transactionModel of the first item that has
                // attachments; later binds only pass it new attachments.
                mAttachmentAdapter = AttachmentAdapter(transactionItem.transactionModel)

            // Throws if fromAccountId is null while the item has attachments.
            val transactionId = item.fromAccountId!!
            mAttachmentAdapter?.updateAttachments(attachments, transactionId, itemAdapterListener)
            recyclerViewAttachments.adapter = mAttachmentAdapter
            recyclerViewAttachments.setHasFixedSize(true)
            recyclerViewAttachments.visibility = View.VISIBLE

        } else
            recyclerViewAttachments.visibility = View.GONE

        //listeners
        mItem.setOnClickListener { v -> itemAdapterListener.get()?.let { if (it is ItemActionListener) it.onItemClick(v, transactionItem, adapterPosition) } }
        // Listeners are set again on each bind so that they capture the current item.
        // adapterPosition is read when the click happens, not when the row is bound.
        mTxtBtnViewAll.setOnClickListener { itemAdapterListener.get()?.let { if (it is ItemActionListener) it.onViewAllClick() } }
        // Edit closes the swipe layout and then sends the same onItemClick as tapping the row.
        mLayoutEdit.setOnClickListener { v ->
            swipeLayout.close(true, false)
            itemAdapterListener.get()?.let { if (it is ItemActionListener) it.onItemClick(v, transactionItem, adapterPosition) }
        }
        mLayoutDelete.setOnClickListener {
            swipeLayout.close(true, false)
            // Delete passes only the adapter position, so the listener has to find the item from
            // its own data.
            itemAdapterListener.get()?.let { if (it is ItemActionListener) it.onDeleteClick(adapterPosition) }
        }
    }

    /**
     * A function object that turns an Account into an Option of its effective account name.
     */
    private class AccountNameMapper : (Account) -> Option<String> {

        override fun invoke(account: Account): Option<String> {
            return option(account.effectiveAccountName)
        }
    }

    companion object {
        /**
         * Joined after the count in the title, with PLURAL appended when the count is above 1.
         */
        const val SUFFIX_TITLE = " Scheduled payment"
        const val PLURAL = "s"
    }

    /**
     * Clicks reach the adapter's listener only if it implements this interface; any other listener
     * receives nothing.
     */
    interface ItemActionListener {
        fun onItemClick(view: View, item: BaseItem<*, *>, position: Int)
        fun onViewAllClick()
        fun onDeleteClick(position: Int)
    }
}
