/*
 * Shows a searchable list of accounts and payees to debit from, and turns a tapped entry into an
 * updated request and confirmation model for the next screen. The request DTO and confirm model
 * travel in the fragment arguments. Each selection copies them with the chosen BSB, account number
 * and name, then asks the hosting DirectDebitActivity to show DirectDebitConfirmFragment. The list
 * comes from the view model's debitToList, which refreshOldDetails loads and typed search text
 * narrows. Injection must finish in onCreate before the view model is first read, because its
 * factory is injected.
 */
package directdebit2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import accounts.AccountDisplayNames
import app.accounts.confirm.AccountSelectionCallbacks
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import app.databinding.DdAccountSelectionBinding
import app.di3.DaggerAppComponent
import app.directdebit.DirectDebitViewModel
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import com.valrevan.service.api.account.model.DirectDebitRequestDetails
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

class AccountSelectionFragment : Fragment() {

    companion object {
        /**
         * Both values are stored as Serializable under fixed keys that getConfirmUiModel and
         * getDirectDebitRequest read back, so a key change must be made in both places. Null is
         * allowed and comes back as null.
         */
        fun newInstance(directDebitRequest: DirectDebitRequestDto?, ddConsentUiModel: ConfirmUiModel?): AccountSelectionFragment {
            return AccountSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("dd_request_dto", directDebitRequest)
                    putSerializable("confirm_ui_model", ddConsentUiModel)
                }
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<DirectDebitViewModel>

    private var binding: DdAccountSelectionBinding by viewBindingLifeCycleAwareProperty()

    private val viewModel: DirectDebitViewModel by viewModels { viewModelFactory }

    /**
     * Built once per fragment instance, so the same adapter is reattached in each onViewCreated.
     * The callbacks read the arguments and activity only when an item is tapped.
     */
    private val adapter = ItemListAdapter().apply {
        setOnItemClickListener(object : AccountSelectionCallbacks() {
            override fun onAccountSelected(account: Account) {
                analytics.trackEvent(AnalyticsEvent("ddhl_debiting_from_screen_select_account"))
                val accountName = AccountDisplayNames.getNicknameOrProductName(account)
                val details = DirectDebitRequestDetails(
                    null, account.bsb, account.accountNumber, accountName
                )
                // With no request in the arguments the safe call yields null, and the confirm
                // screen receives null.
                val newDirectDebitRequest = getDirectDebitRequest()?.copy(details)
                val newConfirmModel = getConfirmUiModel()?.copy(
                    debitFromText = ConfirmTextBuilder.buildDebitFromText(
                        accountName = buildString {
                            append(accountName)
                            account.accountName?.takeIf { it.isNotEmpty() }?.let { append("\n$it") }
                        },
                        bsb = account.bsb,
                        accountNumber = account.accountNumber
                    )
                )
                (activity as? DirectDebitActivity)?.showFragment(
                    fragment = DirectDebitConfirmFragment.newInstance(
                        dto = newDirectDebitRequest,
                        confirmUiModel = newConfirmModel)
                )
            }

            override fun onPayeeSelected(payee: Payee) {
                // Payees use one name for both the request and the display text, with no second
                // line, and no analytics event is tracked for them.
                val accountName = payee.effectiveAccountName
                val details = DirectDebitRequestDetails(
                    null, payee.bsb, payee.accountNumber, accountName
                )
                val newDirectDebitRequest = getDirectDebitRequest()?.copy(details)
                val newConfirmModel = getConfirmUiModel()?.copy(
                    debitFromText = ConfirmTextBuilder.buildDebitFromText(
                        accountName = accountName,
                        bsb = payee.bsb,
                        accountNumber = payee.accountNumber
                    )
                )
                (activity as? DirectDebitActivity)?.showFragment(
                    fragment = DirectDebitConfirmFragment.newInstance(
                        dto = newDirectDebitRequest,
                        confirmUiModel = newConfirmModel)
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so analytics and the factory are set before any
        // restore logic or the lazy viewModels delegate can reach them.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DdAccountSelectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            topBar.backButton.setOnClickListener { onBackClicked() }
            topBar.titleText = getString(au.com.afg.R.string.debiting_from_title)
            accountListRecyclerView.adapter = adapter

            // Tapping tracks an event and searches the current text, while the watcher below also
            // searches after every text change.
            searchAccountEditText.setOnClickListener { onSearchClicked() }
            searchAccountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.search(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            addNewAccountButton.setOnClickListener { onAddAccountClicked() }
        }

        observeItems()
    }

    private fun getConfirmUiModel(): ConfirmUiModel? =
        arguments?.getSerializable("confirm_ui_model") as? ConfirmUiModel

    private fun getDirectDebitRequest(): DirectDebitRequestDto? =
        arguments?.getSerializable("dd_request_dto") as? DirectDebitRequestDto

    /**
     * Reloads the list with the BSB and account number already held in the request; both are
     * passed as null when there is no request argument.
     */
    fun refreshOldDetails() {
        val details = getDirectDebitRequest()?.request
        viewModel.loadAccountsAndPayees(details?.accountBSB, details?.accountNumber)
    }

    private fun observeItems() {
        // Only SUCCESS results reach the adapter. Other statuses and null data leave the last
        // submitted list on screen.
        viewModel.debitToList.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let(adapter::submitList)
            }
        }
    }

    private fun onSearchClicked() {
        analytics.trackEvent(AnalyticsEvent("ddhl_debiting_from_screen_search"))
        viewModel.search(binding.searchAccountEditText.text.toString())
    }

    private fun onBackClicked() {
        analytics.trackEvent(AnalyticsEvent("ddcl_tap_back_button"))
        requireActivity().onBackPressed()
    }

    /**
     * The new-payee screen receives the arguments unchanged, not a copy with a chosen account.
     */
    private fun onAddAccountClicked() {
        analytics.trackEvent(AnalyticsEvent("ddhl_debiting_from_screen_tap_add_new_account_button"))
        (activity as? DirectDebitActivity)?.showFragment(
            AddNewPayeeFragment.newInstance(
                getDirectDebitRequest(),
                getConfirmUiModel()
            )
        )
    }

    private fun injectDependencies() {
        // Builds a component on top of the activity's app component; requireActivity is safe here
        // because onCreate runs while attached.
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }
}
