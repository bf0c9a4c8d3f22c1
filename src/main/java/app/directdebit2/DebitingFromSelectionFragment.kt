/*
 * Lets the user choose the account a direct debit is taken from. It shows accounts and payees
 * published by a fragment-scoped DirectDebitViewModel and re-runs the search whenever the search
 * text changes. The request DTO and confirm model passed to newInstance live in the arguments and
 * are read again on every selection. Choosing an entry puts its BSB, number and name into a copied
 * request, asks the activity-scoped DirectDebitPresenter for a matching DirectDebitDto, and
 * rewrites the confirm text. It then hands all three to DirectDebitConfirmFragment through the
 * host activity.
 */
package app.directdebit2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import accounts.AccountDisplayNames
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.accounts.confirm.AccountSelectionCallbacks
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import app.directdebit.DirectDebitViewModel
import app.directdebit.presenter.DirectDebitPresenter
import app.di3.DaggerAppComponent
import app.databinding.DdAccountSelectionBinding
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDetails
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

/**
 * The host must be CarLoanDirectDebitActivity: onCreate casts the activity without a check, so any
 * other host throws ClassCastException. Navigation uses a safe cast, so it does nothing if the
 * host changes.
 */
class DebitingFromSelectionFragment : Fragment() {

    companion object {
        private const val DD_REQUEST = "dd_request_dto"
        private const val CONFIRM_MODEL = "confirm_ui_model"
        /**
         * Either value may be null. Both are stored as Serializable under fixed keys, so they are
         * still there after the fragment is recreated.
         */
        fun newInstance(directDebitDto: DirectDebitRequestDto?, confirmUiModel: ConfirmUiModel?): DebitingFromSelectionFragment {
            val debitingFromSelectionFragment = DebitingFromSelectionFragment()
            val bundle = Bundle()
            bundle.apply {
                putSerializable(DD_REQUEST, directDebitDto)
                putSerializable(CONFIRM_MODEL, confirmUiModel)
            }
            debitingFromSelectionFragment.arguments = bundle

            return debitingFromSelectionFragment
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var directDebitDto: DirectDebitDto? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<DirectDebitViewModel>
    private lateinit var activityViewModel: DirectDebitPresenter
    /**
     * Assigned in onCreateView and read only from view callbacks set up in onViewCreated.
     */
    private var binding: DdAccountSelectionBinding by viewBindingLifeCycleAwareProperty()

    /**
     * Created with the fragment, so its click handler can reach the arguments and
     * activityViewModel, which are set before any item can be tapped. Both selection paths follow
     * the same four steps and differ only in how the display name is built.
     */
    private val adapter = ItemListAdapter().apply {
        setOnItemClickListener(object : AccountSelectionCallbacks() {
            override fun onPayeeSelected(payee: Payee) {
                val payeeName = payee.effectiveAccountName

                // 1) Chỉ set Details vào DTO có sẵn
                val baseDto = readDirectDebitRequest()
                // The payee's effective name is used unchanged for both the request details and
                // the confirm text.
                val directDebitRequestDetails = DirectDebitRequestDetails(
                    null,
                    accountBSB = payee.bsb,
                    accountNumber = payee.accountNumber,
                    accountName = payeeName
                )
                // If the arguments hold no request DTO, this is null and the confirm screen gets
                // null for ddRequestDto.
                val withDetailsOnly = baseDto?.copy(request = directDebitRequestDetails)

                // 2) DirectDebitDto từ activity view model cho tài khoản đã chọn
                val withDetailsAndMeta = activityViewModel.buildDirectDebitDtoWithDetails(
                    accountBsb = payee.bsb,
                    accountNumber = payee.accountNumber,
                    accountName = payeeName
                )

                // 3) Text cho ConfirmUiModel
                val debitText = ConfirmTextBuilder.buildDebitFromText(
                    accountName = payeeName,
                    bsb = payee.bsb,
                    accountNumber = payee.accountNumber
                )
                // A missing confirm model stays null; only debitFromText is replaced when one
                // exists.
                val nextUiModel = readConfirmUiModel()?.copy(debitFromText = debitText)

                // 4) Chọn xong là đẩy sang Confirm
                (activity as? CarLoanDirectDebitActivity)?.showFragment(
                    DirectDebitConfirmFragment.newInstance(
                        ddRequestDto = withDetailsOnly,
                        ddDto = withDetailsAndMeta,
                        confirmDto = nextUiModel
                    )
                )
            }

            // Unlike the payee path, this one records an analytics event before building the DTOs.
            override fun onAccountSelected(account: Account) {
                analytics.trackEvent(AnalyticsEvent("ddcl_debiting_from_screen_select_account"))

                // Tên tài khoản để hiển thị
                val accountName = AccountDisplayNames.getNicknameOrProductName(account)

                // 1) Request dto có Details
                val baseDto = readDirectDebitRequest() // DirectDebitRequestDto?
                val detailsDto = DirectDebitRequestDetails(
                    null,
                    accountBSB = account.bsb,
                    accountNumber = account.accountNumber,
                    accountName = accountName
                )
                val requestDto = baseDto?.copy(request = detailsDto)

                // 2) DirectDebitDto từ activity view model cho tài khoản đã chọn
                val directDebitDtoMeta = activityViewModel.buildDirectDebitDtoWithDetails(
                    accountBsb = account.bsb,
                    accountNumber = account.accountNumber,
                    accountName = accountName
                )

                // 3) Text cho ConfirmUiModel
                val displayName = if (!account.accountName.isNullOrEmpty())
                    "$accountName\n${account.accountName}" else accountName

                // For nickname "Savings" and account name "J Smith", the name passed here is
                // "Savings\nJ Smith". A null or empty account name leaves just "Savings".
                val debitFromText = ConfirmTextBuilder.buildDebitFromText(
                    accountName = displayName,
                    bsb = account.bsb,
                    accountNumber = account.accountNumber
                )
                // As in the payee path, the other fields of the confirm model are carried over
                // unchanged.
                val nextUiModel = readConfirmUiModel()?.copy(debitFromText = debitFromText)

                // 4) Điều hướng: truyền cả 2 DTO + model
                (activity as? CarLoanDirectDebitActivity)?.showFragment(
                    DirectDebitConfirmFragment.newInstance(
                        ddRequestDto = requestDto,
                        ddDto = directDebitDtoMeta,
                        confirmDto = nextUiModel
                    )
                )
            }
        })
    }

    /**
     * Created lazily on first access using the injected factory, so it must not be touched before
     * injectDependencies runs in onCreate.
     */
    private val fragmentViewModel by viewModels<DirectDebitViewModel> { viewModelFactory }

    private fun onBackClicked(view: View?) {
        analytics.trackEvent(AnalyticsEvent("ddcl_tap_back_button"))
        // Leaves this screen through the activity's back handling.
        requireActivity().onBackPressed()
    }

    /**
     * Returns null when there are no arguments or the stored value is not a DirectDebitRequestDto.
     */
    private fun readDirectDebitRequest() =
        arguments?.getSerializable(DD_REQUEST) as? DirectDebitRequestDto

    private fun readConfirmUiModel() =
        arguments?.getSerializable(CONFIRM_MODEL) as? ConfirmUiModel


    /**
     * Tied to the view lifecycle, so updates stop once the view is destroyed. Only SUCCESS with
     * non-null data replaces the list; any other status leaves the previous list on screen.
     */
    private fun observeItems() {
        fragmentViewModel.debitToList.observe(viewLifecycleOwner) { res: Resource<List<BaseItem<*, *>>> ->
            if (res.status == ResourceStatus.SUCCESS)
                res.data?.let { adapter.submitList(it) }
        }
    }

    /**
     * Runs the same search as the text watcher, using the text currently in the field.
     */
    private fun onSearchClicked(view: View?) {
        analytics.trackEvent(AnalyticsEvent("ddcl_debiting_from_screen_search"))
        val query = binding.searchAccountEditText.text.toString()
        fragmentViewModel.search(query)
    }

    /**
     * Forwards the original arguments unchanged, so the add-payee screen starts from the same
     * request and confirm model.
     */
    private fun onAddAccountClicked(view: View?) {
        analytics.trackEvent(AnalyticsEvent("ddcl_debiting_from_screen_tap_add_new_account_button"))

        (activity as? CarLoanDirectDebitActivity)?.showFragment(
            AddPayeeFragment.newInstance(
                readDirectDebitRequest(),
                readConfirmUiModel()
            )
        )
    }

    /**
     * Needs an attached activity, because requireActivity throws otherwise. It fills analytics and
     * viewModelFactory.
     */
    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    // Loads the accounts and payees, passing the old direct debit BSB and account number if present
    fun prefillOldDetails() {
        // With no request DTO, or a DTO with null details, `this` is null and both prefill values
        // are passed as null.
        readDirectDebitRequest()?.request.apply {
            fragmentViewModel.loadAccountsAndPayees(this?.accountBSB, this?.accountNumber)
        }
    }

    /**
     * Injection and the presenter lookup happen before super.onCreate, so the injected fields and
     * activityViewModel are ready for everything that runs later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()

        activityViewModel =
            ViewModelProvider(activity as CarLoanDirectDebitActivity)
                .get(DirectDebitPresenter::class.java)
        // Copies the presenter's DTO only when it is non-null; otherwise the field keeps its
        // previous value.
        activityViewModel.directDebitDto?.let {
            directDebitDto = it
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DdAccountSelectionBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.backButton.setOnClickListener { onBackClicked(it) }

        binding.ddProgressTracker.setIcon(R.drawable.ic_mq_icon_category_transportation_auto_payments_32)
        binding.topBar.titleText = getString(R.string.debiting_from_title)
        // The adapter outlives the view, so the list submitted earlier is shown again after the
        // view is recreated.
        binding.accountListRecyclerView.adapter = adapter

        binding.searchAccountEditText.setOnClickListener { onSearchClicked(it) }
        // Every edit to the field starts a new search with the full current text, and only
        // afterTextChanged acts.
        binding.searchAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                fragmentViewModel.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.addNewAccountButton.setOnClickListener { onAddAccountClicked(it) }

        // Starts observing after the adapter is attached, so the first list that arrives has
        // somewhere to go.
        observeItems()
    }
}
