/*
 * Shows a searchable list of accounts and hands clicks, search text and button taps to an injected
 * presenter, which drives the screen back through the AccountSelectorView methods. Dependencies
 * are injected in onCreate. The views are wired and the presenter attached in onActivityCreated,
 * and the presenter is detached in onDestroyView. The enter transition is postponed when the view
 * is created and started each time filtered accounts are shown. The selector type travels in the
 * fragment arguments.
 */
package accountselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.afg.payments.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper
import app.payee2.SearchItemBuilder
import app.payment.confirm.AbstractEftPresenter
import app.payment.factory.PaymentPresenterFactory
import app.payment.factory.PaymentViewComponentFactory
import app.payments.binding.AccountSelectorListBinding
import app.util.getAppComponent
import java.io.Serializable
import javax.inject.Inject

class AccountSelectorFragment : BasePaymentFragment(), AccountSelectorView {

    companion object {
        /**
         * The key used here must match the one getAccountSelectorType reads back.
         */
        fun newInstance(accountSelectorType: AccountSelectorType): AccountSelectorFragment {
            val fragment = AccountSelectorFragment()
            val bundle = Bundle()

            bundle.putSerializable("param_account_selector_type", accountSelectorType)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by injectDependencies during onCreate, so it is lateinit and must not be touched before
     * then.
     */
    @Inject lateinit var accountSelectorListPresenter: AbstractEftPresenter

    /**
     * Lazy because resources need an attached fragment; it is first built when
     * showFilteredAccounts runs.
     */
    private val formatter: SearchItemBuilder by lazy {
        SearchItemBuilder(resources)
    }

    private val listener = object : AccountClickListener() {
        override fun onAccountClick(accountId: String, view: View) {
            // The clicked view gets the selected-account transition name before the presenter
            // receives it.
            view.transitionName = resources.getString(R.string.payment_account_transition_name_selected_account)
            accountSelectorListPresenter.onAccountSelected(accountId, view)
        }

        override fun onClickClearSearch() {
            // Clearing the search is reported as an empty search string, so the presenter handles
            // it like any other text change.
            accountSelectorListPresenter.onSearchTextChanged("")
        }

        override fun onSearchTextChange(searchText: String) {
            accountSelectorListPresenter.onSearchTextChanged(searchText)
        }
    }

    /**
     * Created with the fragment rather than per view, with the listener attached once.
     */
    private val adapter: ItemListAdapter = ItemListAdapter().apply {
        setOnItemClickListener(listener)
    }

    private lateinit var binding: AccountSelectorListBinding

    override fun getAccountSelectorType(): AccountSelectorType {
        val serializable: Serializable? = arguments?.getSerializable("param_account_selector_type")

        // Missing arguments or a missing key fall back to SELECT_ACCOUNT_FROM_ONLY. Any non-null
        // value is cast, so a Serializable of another type would throw ClassCastException.
        return when (serializable) {
            null -> AccountSelectorType.SELECT_ACCOUNT_FROM_ONLY
            else -> serializable as AccountSelectorType
        }
    }

    override fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViews()
        accountSelectorListPresenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter exists before any later lifecycle
        // step.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccountSelectorListBinding.inflate(layoutInflater)
        // The matching startSharedTransition call is in showFilteredAccounts, so the enter
        // transition waits until the first list is shown.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onActivityCreated.
        accountSelectorListPresenter.onDetach()
    }

    private fun injectDependencies() {
        PaymentViewComponentFactory
                .builder()
                .appComponent(requireActivity().getAppComponent())
                .serviceModule(PaymentPresenterFactory())
                .build()
                .inject(this)
    }

    private fun setUpViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The back arrow and the no-paying-to text both end in the same presenter onSubmit call,
        // through separate handlers.
        binding.backArrow.setOnClickListener { onClearSelectionClick(it) }
        binding.txtNoPayingTo.setOnClickListener { onCancelClick(it) }
    }

    private fun onClearSelectionClick(view: View) {
        accountSelectorListPresenter.onSubmit()
    }

    private fun onCancelClick(view: View) {
        accountSelectorListPresenter.onSubmit()
    }

    override fun showFilteredAccounts(searchText: String, accounts: List<Account>, selectedFromAccount: Account?, selectedToAccount: Account?) {
        // The formatter turns the search text, the accounts and both optional selections into list
        // items, and submitList then replaces the adapter contents.
        val items: List<BaseItem<*, *>> = formatter.buildSearchItems(searchText, accounts, selectedFromAccount, selectedToAccount)
        adapter.submitList(items)
        startSharedTransition(binding.recyclerView)
    }

    override fun showError(error: String) {
        showSnackBar(error, ToastHelper.ToastType.ERROR)
    }

    override fun showNoPayingToMessage() {
        binding.txtNoPayingTo.show()
    }

    override fun hideNoPayingToMessage() {
        binding.txtNoPayingTo.hide()
    }

    override fun showErrorMessage() {
        binding.txtError.show()
    }

    override fun hideErrorMessage() {
        binding.txtError.hide()
    }

    override fun showContent() {
        binding.layoutContent.show()
    }

    override fun hideContent() {
        // Content is hidden with makeInvisible, while the other views use hide.
        binding.layoutContent.makeInvisible()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun showProgress() {
        binding.progressBar.show()
    }
}
