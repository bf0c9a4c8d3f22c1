/*
 * Binds one scheduled transaction into a swipeable list row: payee description, amount, a
 * month/day date block with a relative "time left" label, category, recurrence frequency, note and
 * a horizontal strip of attachments. For internal transfers the destination account name is
 * fetched asynchronously from the AccountRepository. That subscription is kept in a
 * CompositeDisposable, which is cleared on every rebind and in onViewRecycled, so a late result
 * cannot overwrite a row that now shows another transaction. The layout manager and attachment
 * adapter are created lazily once per holder and reused on later binds. Edit, delete and whole-row
 * taps are all forwarded only when the adapter listener is an ItemCallback.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.account.view.item.FutureTransactionItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.telrario.callback.ItemCallback
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.transaction.model.Transaction
import accounts.AccountRepository
import app.recycler.BaseViewHolder
import app.reactive.SwallowingSingleObserver
import app.util.CurrencyFormatter
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.getThemeColor
import app.text.capitalizeFirst
import app.transaction3.isCredit
import app.budget.category.TransactionUtils
import com.daimajia.swipe.SwipeLayout
import option.Option
import option.option

class FutureTransactionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<FutureTransactionItem>(inflater, R.layout.list_item_future_transaction, parent),
        Recyclable {
    /**
     * Created on the first bind that has attachments and reused afterwards, so it keeps the
     * transactionModel of the item that first created it.
     */
    private var mAttachmentAdapter: AttachmentAdapter? = null
    /**
     * Built on the first setContent call and reused for every later bind of this holder.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Holds only the pending account-name lookup, so clearing it cancels that lookup and nothing
     * else.
     */
    private val mCompositeDisposable = io.reactivex.disposables.CompositeDisposable()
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
     * The edit and delete handlers close this with animation before calling back.
     */
    var swipeLayout: SwipeLayout = itemView.findViewById<SwipeLayout>(R.id.swipe)
    private val mLayoutEdit: LinearLayout = itemView.findViewById(R.id.layout_edit)
    private val mLayoutDelete: LinearLayout = itemView.findViewById(R.id.layout_delete)
    private val mItem: View = itemView.findViewById(R.id.item)
    private val recyclerViewAttachments: RecyclerView = itemView.findViewById(R.id.recycler_view_attachments)
    private val mTxtCategory: TextView = itemView.findViewById(R.id.txt_category)
    private val mTxtSubCategory: TextView = itemView.findViewById(R.id.txt_sub_category)
    private val mLayoutCategory: LinearLayout = itemView.findViewById(R.id.layout_category)

    private fun setFutureTransactionDescription(transaction: Transaction, accountRepository: AccountRepository) {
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
                // Emptied so the previous row's name does not show while the lookup runs;
                // toAccountId!! throws if the transfer has no destination id.
                mTxtDescription1.setText(null)
                accountRepository
                        .getAccountDetail(transaction.toAccountId!!)
                        .map { it.effectiveAccountName.option() }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : SwallowingSingleObserver<Option<String>>() {
                            override fun onSuccess(t: Option<String>) {
                                mTxtDescription1.text = t.get()?.capitalizeFirst()
                            }

                            // Registering the disposable is what allows clear() in this method and
                            // in onViewRecycled to cancel the lookup.
                            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                                mCompositeDisposable.add(d)
                            }
                        })
                mTxtDescription2.text = transaction.description
            }
            else -> {
                mTxtDescription1.text = transaction.description
                mTxtDescription2.setText(null)
            }
        }
    }

    /**
     * Cancels any pending name lookup when RecyclerView recycles the row.
     */
    override fun onViewRecycled() {
        mCompositeDisposable.clear()
    }

    fun setContent(transactionItem: FutureTransactionItem, itemAdapterListener: ItemAdapterListener) {
        // Throws IllegalArgumentException when the item carries no transaction.
        val transaction = transactionItem.item ?: throw IllegalArgumentException("transaction can not be null")
        setFutureTransactionDescription(transaction, transactionItem.accountsRepository)
        // The credit/debit form of the amount comes from isCredit(), and "$" is passed as the
        // currency symbol.
        val amount = CurrencyFormatter.formatAmountDetailed(transaction.amount, transaction.isCredit(), false, true, "$")
        mTxtAmount.text = amount
        val context = mTxtAmount.context
        // The amount always uses the primary theme colour, whether the transaction is a credit or
        // a debit.
        mTxtAmount.setTextColor(getThemeColor(context, R.attr.one_ui_primary))

        val date = transaction.effectiveDateForTransaction
        val month = FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "MMM")
        val day = FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "dd")

        mTxtDateLine1.text = month
        mTxtDateLine2.text = day
        // txt_time_left is cleared first and set only when parseDate returns a value.
        mTxtTimeLeft.setText(null)
        // Only a date that parses produces the relative string, which is computed from the
        // calendar's epoch milliseconds.
        FormatUtils.parseDate(date)?.let {
            val timeLeft = DateTimeUtils.getRelativeDateString(it.timeInMillis)
            mTxtTimeLeft.text = timeLeft
        }

        val rawCategory = transaction.categories
        if (rawCategory.isNullOrEmpty()) {
            mLayoutCategory.visibility = View.GONE
        } else {
            mLayoutCategory.visibility = View.VISIBLE
            // Element 0 becomes the category and element 1 the subcategory, which is prefixed with
            // ", " so the two read as "Category, Subcategory".
            val category = TransactionUtils.parseCategory(rawCategory)
            mTxtCategory.text = category[0]
            mTxtSubCategory.text = ", " + category[1]
        }

        // The frequency row appears only for recurring transactions, with the schedule's frequency
        // shown first-letter capitalised.
        if (TransactionUtils.isRecurring(transaction)) {
            mTxtFrequency.text = transaction.schedule?.frequency?.capitalizeFirst()
            mLayoutFrequency.visibility = View.VISIBLE
        } else {
            mLayoutFrequency.visibility = View.GONE
        }
        mLayoutEdit.setOnClickListener {
            // Closes the swipe drawer before the callback runs, so the revealed edit/delete
            // actions do not stay open.
            swipeLayout.close(true, false)
            val itemCallback = (itemAdapterListener.get() as? ItemCallback)
            // The edit action passes the whole itemView, the item and the current position, the
            // same way a row tap does.
            itemCallback?.onItemClicked(itemView, transactionItem, adapterPosition)
        }

        mLayoutDelete.setOnClickListener {
            swipeLayout.close(true, false)
            val itemCallback = (itemAdapterListener.get() as? ItemCallback)
            itemCallback?.onDeleteClick(adapterPosition)
        }

        // The note goes on the third description line, which is hidden when the note is null or
        // empty.
        val addNote = transaction.notes
        if (addNote.isNullOrEmpty()) {
            mTxtDescription3.visibility = View.GONE
        } else {
            mTxtDescription3.visibility = View.VISIBLE
            mTxtDescription3.text = addNote
        }
        if (::mLinearLayoutManager.isInitialized.not()) {
            mLinearLayoutManager = LinearLayoutManager(recyclerViewAttachments.context, LinearLayoutManager.HORIZONTAL, false)
        }
        val attachments = transaction.attachmentList

        // The attachment strip is hidden when the list is empty; fromAccountId!! throws if
        // attachments exist but the transaction has no source account id.
        if (attachments.size > 0) {
            recyclerViewAttachments.layoutManager = mLinearLayoutManager
            if (mAttachmentAdapter == null) {
                mAttachmentAdapter = AttachmentAdapter(transactionItem.transactionModel)
            }
            val fromAccountId = transaction.fromAccountId!!
            // The same adapter instance receives each newly bound transaction's attachments and is
            // then reattached to the RecyclerView.
            mAttachmentAdapter?.updateAttachments(attachments, fromAccountId, itemAdapterListener)
            recyclerViewAttachments.adapter = mAttachmentAdapter
            recyclerViewAttachments.setHasFixedSize(true)
            recyclerViewAttachments.visibility = View.VISIBLE
        } else {
            recyclerViewAttachments.visibility = View.GONE
        }

        // The whole-row tap passes the tapped view (mItem), whereas the edit action passes
        // itemView.
        mItem.setOnClickListener {
            val listener = itemAdapterListener.get()
            val itemCallback = (listener as? ItemCallback)
            itemCallback?.onItemClicked(it, transactionItem, adapterPosition)
        }
    }
}
