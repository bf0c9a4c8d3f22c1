/*
 * Shows the final screen of a savings account closure, using state from the
 * AccountManagementViewModel shared with the host SavingsAccountClosureActivity. Dependencies are
 * injected before super.onCreate, and the ViewModel is fetched in onCreate, so both exist by the
 * time onViewCreated fills the view. onViewCreated reads the current LiveData values once rather
 * than observing them. It fills in the account details, switches to a pending title, subtext and
 * icon when the eligibility data reports uncleared funds, and shows the closure time in Sydney
 * time. The done button asks the activity to return to the dashboard.
 */
package app.injection3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import au.com.afg.R
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import app.databinding.FragmentSavingsAccountClosureSuccessBinding
import app.di3.DaggerAppComponent
import app.time.TimeSource
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.getAppComponent
import app.accounts.viewmodel.AccountManagementViewModel
import java.util.Date
import javax.inject.Inject

/**
 * A [Fragment] subclass that displays the result of the account closure request.
 */
class ClosureSuccessFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private var binding: FragmentSavingsAccountClosureSuccessBinding by viewBindingLifeCycleAwareProperty()

    private lateinit var viewModel: AccountManagementViewModel

    @Inject
    lateinit var kronosRepository: TimeSource

    companion object {
        fun create(): ClosureSuccessFragment {
            return ClosureSuccessFragment()
        }
    }

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that kronosRepository is set before any later lifecycle
        // step uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Scoping to the host activity gives this fragment the same ViewModel instance as the
        // other fragments in that activity, so it reads the state they set.
        viewModel = ViewModelProvider((activity as SavingsAccountClosureActivity)).get(AccountManagementViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavingsAccountClosureSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no account is selected, the layout's own texts stay in place.
        viewModel.selectedAccount?.apply {
            binding.accountName.text = accountName
            binding.accountDescription.text = product.productName
            binding.accountNumber.text = formatBsbAccountNumber()
        }

        // Only whether unclearedFunds is present matters, not its value. Without it, the layout's
        // default success texts and icon remain.
        viewModel.getEligibilityResponse().value?.data?.unclearedFunds?.let {
            binding.successTitleText.text = resources.getString(R.string.savings_account_closure_success_screen_received_request_title)
            binding.subText.text = resources.getString(R.string.savings_account_closure_success_screen_received_request_subtext)
            binding.progressTracker.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_one_ui_status_pending_64))
            binding.product.text = resources.getString(R.string.product)
        }

        // Without a close result timestamp, the current time is formatted in the same pattern that
        // formatTimestamp parses, so both branches go through one conversion.
        viewModel.getCloseAccountResult().value?.timestamp?.let { timestamp ->
            binding.timeDescription.text = formatTimestamp(timestamp, Date(kronosRepository.nowMillis()))
        } ?: run {
            binding.timeDescription.text = formatTimestamp(FormatUtils.formatMillis(kronosRepository.nowMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", true),
                Date(kronosRepository.nowMillis()))
        }

        binding.backToDashboardButton.setOnClickListener {
            onDoneClicked(it)
        }
    }

    /**
     * The safe cast makes the tap do nothing if the host is some other activity.
     */
    private fun onDoneClicked(view: View) {
        val activity = activity as? SavingsAccountClosureActivity
        activity?.navigateToDashboard()
    }

    /**
     * Parses rawTimestamp as UTC and re-renders it in Sydney time as day, short month, year and
     * 12-hour clock. It then lowercases the marker, so "03:05PM" becomes "03:05pm", and appends a
     * zone abbreviation.
     */
    private fun formatTimestamp(rawTimestamp: String, nowTimestamp: Date): String {
        val sds = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        // The abbreviation is taken from the current moment, not from rawTimestamp.
        val timezone = DateTimeUtils.getTimeZoneAbbreviation(nowTimestamp)
        val timestampFormat = "dd MMM yyyy hh:mma"
        return FormatUtils.convertDateFormat(
            rawTimestamp,
            sds,
            timestampFormat,
            FormatUtils.utcTimeZone.id,
            FormatUtils.sydneyTimeZone.id,
            false).replace("AM", "am").replace("PM", "pm") + " " + timezone
    }
}
