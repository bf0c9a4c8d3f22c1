/*
 * Lets the user pick the account that receives the remaining balance when a savings account is
 * closed. It uses the AccountManagementViewModel scoped to the host SavingsAccountClosureActivity.
 * It reads selectedAccount for the header, observes getTransferAccounts to fill the list, sends
 * search text to filterAccounts, and writes the chosen account to getTransferAccount before
 * showing TransferRemainingBalanceFragment. viewModel is set in onAttach, which comes before
 * injection in onCreate, and both are done before onViewCreated or any row tap uses them.
 */
package app.injection3

import app.accounts.confirm.AccountSelectionCallbacks
import analytics.AnalyticsTracker
import app.syvalix.analytics.SelectAccountView
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import app.common.TextUtils2
import databinding.FragmentSavingsAccountClosureSelectPayingToBinding
import app.di3.DaggerAppComponent
import app.util.getAppComponent
import app.accounts.viewmodel.AccountManagementViewModel
import javax.inject.Inject

class PayingToSelectFragment : Fragment() {

    private var binding: FragmentSavingsAccountClosureSelectPayingToBinding by viewBindingLifeCycleAwareProperty()

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var viewModel: AccountManagementViewModel

    /**
     * Built when the fragment is constructed, before viewModel exists. The callback only reads
     * viewModel when a row is tapped, and that happens after onAttach.
     */
    private val adapter = ItemListAdapter().apply {
        setOnItemClickListener(object : AccountSelectionCallbacks() {
            override fun onPayeeSelected(payee: Payee) {
                // Do nothing on this screen
            }

            override fun onAccountSelected(account: Account) {
                // Storing the choice in the shared ViewModel before navigating lets the next
                // screen read it.
                viewModel.getTransferAccount().value = account
                (activity as? SavingsAccountClosureActivity)
                    ?.showFragment(TransferRemainingBalanceFragment.create())
            }
        })
    }

    companion object {
        fun create(): PayingToSelectFragment {
            return PayingToSelectFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and every view callback, so viewModel is ready for all of
        // them.
        val parentActivity = activity as SavingsAccountClosureActivity
        viewModel = ViewModelProvider(parentActivity).get(AccountManagementViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that analytics is set when onViewCreated tracks
        // the view.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavingsAccountClosureSelectPayingToBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs each time the view is recreated, so the event is sent again whenever
        // this screen's view is rebuilt.
        analytics.trackEvent(SelectAccountView())

        /**
         * Shows the nickname set for the account; if it's not set, a capitalized version of the
         * product name is shown in place of the nickname.
         */
        binding.txtAccountName.text = viewModel.selectedAccount?.let {
            // When no account is selected, let yields null and the label is set to null.
            val nickname = if (!it.nickname.isNullOrEmpty()) {
                it.nickname
            } else {
                TextUtils2.capitalizeEachWord(it.product.productName)
            }
            "From your $nickname"
        }

        binding.recyclerViewAccountList.adapter = adapter
        observeAccounts()

        binding.imgBackArrow.setOnClickListener(::onBackClicked)
        binding.imgSearch.setOnClickListener(::performSearch)

        // Filtering runs on every edit. The filtered list comes back through the observer in
        // observeAccounts, not from this call.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, begin: Int, count: Int, offset: Int) {}
            override fun onTextChanged(text: CharSequence?, begin: Int, count: Int, offset: Int) {}
            override fun afterTextChanged(edit: Editable?) {
                viewModel.filterAccounts(edit.toString())
            }
        })
    }

    /**
     * Marks only the final row as last. For three accounts the indexes are 0, 1 and 2, and only
     * index 2 gets true. An empty input gives an empty list.
     */
    private fun createAccountItems(it: List<Account>) = arrayListOf<BaseItem<*, *>>().apply {
        if (!it.isEmpty()) {
            val size = it.size
            for ((index, item) in it.withIndex()) {
                val isLastItem = index == size - 1

                add(DdAccountRowItem(item, isLastItem))
            }
        }
    }

    private fun injectDependencies() = DaggerAppComponent.builder()
        .appDependencies(requireActivity().getAppComponent())
        .build()
        .inject(this)

    private fun observeAccounts() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on recreation without duplicates. A null list is treated as empty, which
        // clears the rows.
        viewModel.getTransferAccounts().observe(viewLifecycleOwner, Observer {
            adapter.submitList(createAccountItems(it ?: emptyList()))
        })
    }

    private fun onBackClicked(view: View) {
        // Hands back navigation to the activity's own back handling.
        requireActivity().onBackPressed()
    }

    /**
     * Re-applies the current search text, which the TextWatcher has normally already filtered on.
     */
    private fun performSearch(view: View) {
        viewModel.filterAccounts(binding.edtSearch.text.toString())
    }
}
