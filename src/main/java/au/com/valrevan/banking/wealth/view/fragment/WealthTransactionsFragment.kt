/*
 * Shows wealth transactions in the shared base list, choosing investment or cash transactions from
 * a type integer stored in the fragment's arguments. Its presenter is injected from the host's
 * component. The presenter, the scroll listener and the item-click listener are attached in
 * onResume and released in onPause, so presenter calls only happen while the fragment is resumed.
 * A swipe to refresh is forwarded to the presenter, and create or newInstance build the fragment
 * with its argument bundle.
 */
package au.com.valrevan.banking.wealth.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.divider.DividerItemDecoration
import app.wealth.details.AbstractDetailPresenter
import app.wealth.history.InvestmentTransactionsView
import app.wiring.WealthViewInjector
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.OnWealthTransactionClickListenerItem
import au.com.valrevan.telrario.item.BaseItem
import javax.inject.Inject

@Keep
class WealthTransactionsFragment : BaseWealthAccountFragment(), InvestmentTransactionsView {

    /**
     * Set by inject during the base class's onAttachToContext, so it is ready from onCreateView
     * onward.
     */
    @Inject
    lateinit var wealthTransactionPresenter: AbstractDetailPresenter

    /**
     * Added in onResume and removed in onPause, so it only fires while the presenter is attached.
     */
    private val onEndScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val currentPosition = mLinearLayoutManager!!.findLastVisibleItemPosition()

            wealthTransactionPresenter.onItemClicked(currentPosition)
        }
    }

    override fun inject(component: WealthViewInjector) {
        component.injectTransactions(this)
    }

    /**
     * Undoes each onResume step, so no click, scroll or presenter callback reaches a paused view.
     */
    override fun onPause() {
        super.onPause()
        mAdapter?.removeOnItemClickListener()
        wealthTransactionPresenter.onDetach()
        mRecyclerView.removeOnScrollListener(onEndScrollListener)
    }

    override fun onResume() {
        super.onResume()
        wealthTransactionPresenter.onAttach(this)
        mRecyclerView.addOnScrollListener(onEndScrollListener)
        mAdapter?.setOnItemClickListener(object : OnWealthTransactionClickListenerItem() {
            override fun onClickCash() {
                wealthTransactionPresenter.loadContent()
            }

            override fun onClickInvestment() {
                wealthTransactionPresenter.reloadContent()
            }

            override fun onClickRetry(v: View, item: BaseItem<*, *>, position: Int) {
                wealthTransactionPresenter.clearContent()
            }
        })
    }

    override fun onSwipedToRefresh() {
        wealthTransactionPresenter.showEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the base onCreateView added the sticky-header decoration, so the divider is
        // the second decoration on the list.
        val dividerLine = DividerItemDecoration(ContextCompat.getDrawable(requireBaseActivity, R.drawable.acc_details_divider))
        mRecyclerView.addItemDecoration(dividerLine)
    }

    override fun shouldShowInvestmentTransactions(): Boolean {
        // 11101 selects investment transactions; anything else (default 11102) shows cash
        val type = arguments?.getInt("key_transactions_type", 11102)
        // Example: with no arguments bundle, type is null, which is not 11101, so cash is shown.
        return type == 11101
    }

    companion object {
        /**
         * Java-callable static entry that only delegates to create.
         */
        @JvmStatic
        fun newInstance(type: Int): WealthTransactionsFragment =
            create(type)

        /**
         * Stores the type under the key read by shouldShowInvestmentTransactions; passing 11101
         * selects investment transactions and any other value shows cash.
         */
        fun create(type: Int): WealthTransactionsFragment {
            val args = Bundle().apply {
                putInt("key_transactions_type", type)
            }
            return WealthTransactionsFragment().apply {
                arguments = args
            }
        }
    }
}
