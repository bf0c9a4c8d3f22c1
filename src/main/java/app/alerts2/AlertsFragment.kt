/*
 * Shows the alerts list in a RecyclerView inside a swipe-to-refresh layout and serves as the view
 * for a presenter. The presenter pushes items through updateContent, toggles the loading and error
 * states, and asks for navigation, which the fragment turns into adapter updates or activity
 * launches. Injection runs in onCreate and the binding is set in onCreateView, so both must be
 * done before onViewCreated uses the views. The presenter, the refresh listener and the adapter
 * click listener are attached in onResume and removed in onPause, so callbacks reach the presenter
 * only while the fragment is resumed. An MFA challenge result comes back through onActivityResult
 * and is pushed into a subject that the presenter reads through getMfaResultSubject.
 */
package app.alerts2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.NotificationPresenter
import app.alerts.view.NotificationView
import app.dashboard4.DashboardComponent
import app.dashboard4.DashboardModule
import app.divider.AlternativeDividerDecoration
import app.list.diff.ItemDiffer
import app.navigation.IntentFactory
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.viewmodel.NotificationViewModel
import au.com.afg.R
import au.com.valrevan.alerts.view.holder.ActionableAlertViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import app.databinding.FragmentAlertsBinding
import au.com.valrevan.mfa.model.CmaJointMfaRequestResult
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.NewCMAAccountData
import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.SwipeRefreshStyler
import au.com.valrevan.view.hide
import au.com.valrevan.view.setupToolbar
import au.com.valrevan.view.show
import au.com.valrevan.widget.MBLinearErrorStatusView
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.yearinreview.view.activity.YearInReviewActivity
import javax.inject.Inject

/**
 * Displays the alerts shown on the notification screen.
 */
class AlertsFragment : MvpFragment(), NotificationView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Request code for the MFA challenge launch; onActivityResult reads a result only when
         * this code comes back.
         */
        private const val MFA_REQUEST_CODE = 45
    }

    /**
     * These are read from binding on each use, so touching them before onCreateView has set
     * binding fails.
     */
    private val recyclerView: RecyclerView get() = binding.recyclerView
    private val progressBar: ProgressBar get() = binding.progressBar
    private val layoutContent: FrameLayout get() = binding.layoutContent
    private val errorState: MBLinearErrorStatusView get() = binding.errorState
    private val refreshLayout: SwipeRefreshLayout get() = binding.swipeContainer

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set, along with the other injected fields, by the inject call in onCreate; none of them can
     * be used before that.
     */
    @Inject
    lateinit var alertsPresenter: NotificationPresenter

    @Inject
    lateinit var navigator: IntentFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<NotificationViewModel>

    private var binding: FragmentAlertsBinding by viewBindingLifeCycleAwareProperty()

    /**
     * Created with the fragment rather than the view, so each new view reattaches the same adapter
     * in onViewCreated. It is also the diff callback returned by getSmootherImpl.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    /**
     * Scoped to the host activity, so other fragments of that activity share it. The factory
     * lambda reads viewModelFactory only on first access, which must come after injection.
     */
    private val viewModel: NotificationViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Seeded with Pending so it holds a value before any MFA result arrives; onActivityResult
     * pushes later results into it.
     */
    private val mfaResultSubject = reactive.subject.BehaviorSubject.createDefault<CmaJointMfaRequestResult>(
        CmaJointMfaRequestResult.Pending
    )

    /**
     * Injection comes before super.onCreate so the injected fields are already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Build the dashboard component and inject this fragment
        DashboardComponent.builder()
            .appComponent(requireActivity().getAppComponent())
            .dashboardModule(DashboardModule())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        binding = FragmentAlertsBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Undoes the three registrations from onResume, so list clicks and swipe refreshes stop
        // reaching the presenter while paused.
        adapter.removeOnItemClickListener()
        alertsPresenter.onDetach()
        refreshLayout.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before the listeners that call it are registered.
        alertsPresenter.onAttach(this)
        refreshLayout.setOnRefreshListener(this)
        // Maps adapter callbacks to presenter calls: terms taps go to onAlertSelected, positive
        // actions to onPageSelected, negative actions to selectTab, link keys to onSearch and
        // plain clicks to onClick, each passing the position or value through unchanged.
        adapter.setOnItemClickListener(object : DashboardItemClickListener() {

            override fun onTermsAndConditionsClicked(alert: Alert) {
                alertsPresenter.onAlertSelected(alert)
            }

            override fun onPositiveAction(position: Int) {
                alertsPresenter.onPageSelected(position)
            }

            override fun onNegativeAction(position: Int) {
                alertsPresenter.selectTab(position)
            }

            override fun onAlertLinkClicked(key: String) {
                alertsPresenter.onSearch(key)
            }

            override fun onClick(position: Int) {
                alertsPresenter.onClick(position)
            }
        })
    }

    /**
     * Refresh call back for Swipe refresh layout.
     */
    override fun onRefresh() = alertsPresenter.onRefresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupToolbar(
            showNotification = true,
            showLogo = true,
        )
        linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // The decoration takes two drawables and a per-holder callback that chooses between them.
        val alertsDivider = AlternativeDividerDecoration(
            ContextCompat.getDrawable(requireContext(), R.drawable.alert_divider_read),
            ContextCompat.getDrawable(requireContext(), R.drawable.alert_divider_actionable),
            ::useAlternativeDivider
        )
        recyclerView.addItemDecoration(alertsDivider)
        // apply only passes the refresh layout to the styler to set its colours.
        refreshLayout.apply { SwipeRefreshStyler.applyRefreshColors(this) }
    }

    /**
     * True only for ActionableAlertViewHolder; every other holder type gets false.
     */
    private fun useAlternativeDivider(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is ActionableAlertViewHolder
    }

    /**
     * Displays the error state with a refresh action.
     */
    override fun showError(title: String, content: CharSequence) {
        layoutContent.hide()
        errorState.setContent(
            R.drawable.ic_one_ui_picto_mobile_status_error_96,
            title = title,
            content = content,
            primaryAction = MBLinearErrorStatusView.CallToAction(
                getString(R.string.alerts_error_button_refresh)
            ) {
                // The content is shown again before the refresh starts, and showLoading then turns
                // on the swipe indicator for the reload.
                showContent()
                alertsPresenter.onRefresh()
                showLoading()
            },
        )
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        // The whole list is handed to the adapter on each call.
        adapter.update(items)
    }

    override fun refreshAlertCount() {
        // Reloads the count on the activity-scoped view model, not on this fragment.
        viewModel.loadAlertCount()
    }

    /**
     * Displays the main content.
     */
    fun showContent() {
        layoutContent.show()
        errorState.hide()
    }

    /**
     * Displays the loading indicator at the top of the swipe content.
     */
    override fun showLoading() {
        // Returns early when the indicator is already running, so repeated calls leave it as it
        // is.
        if (refreshLayout.isRefreshing) {
            return
        }
        refreshLayout.isRefreshing = true
    }

    /**
     * Hides the loading indicator.
     */
    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }

    /**
     * Opens the details of the given account.
     */
    override fun openAccountInfo(account: Account) {
        // fromNotification is set to true for every account opened from this screen.
        val intent = navigator.createAccountInfoIntent(
            account,
            fromNotification = true
        )
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Opens the details of the given CMA account.
     */
    override fun openCmaAccount(cmaAccountData: NewCMAAccountData) {
        val intent = navigator.createCmaAccountDetailsIntent(
            cmaAccountData.resourceId,
            cmaAccountData.bsb,
            cmaAccountData.accountNumber,
            cmaAccountData.productId
        )
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun showAccounts() {
        val intent = navigator.createDashboardIntent()
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Returns the same instance every time, so the presenter sees each result pushed by
     * onActivityResult.
     */
    override fun getMfaResultSubject() = mfaResultSubject

    override fun showMessage(message: String, type: ToastHelper.ToastType) {
        showSnackBar(message, type)
    }

    override fun openYearInReview(id: String) {
        activityLauncher.startActivity(
            requireBaseActivity,
            YearInReviewActivity.createIntent(requireContext(), id),
        )
    }

    override fun openMfaChallenge(activityId: String) {
        // The action string is fixed, so every challenge started here is for CMA account opening.
        val intent = ValrevanMfaChallengeActivity.createIntent(
            requireContext(),
            activityId = activityId,
            action = "CMA_ACCOUNT_OPENING"
        )
        // The launch carries MFA_REQUEST_CODE, which onActivityResult matches below.
        activityLauncher.startFragmentActivity(
            this@AlertsFragment,
            intent,
            MFA_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MFA_REQUEST_CODE) {
            // The safe calls and safe cast give null when data, its extras or the extras_result
            // entry is missing, or when the entry has another type; in that case nothing is
            // pushed.
            val result = data?.extras?.getSerializable("extras_result") as? CmaJointMfaRequestResult
            if (result != null) {
                mfaResultSubject.onNext(result)
            }
        }
    }

    override fun openSecuritySettings() {
        activityLauncher.startActivity(
            requireBaseActivity,
            navigator.createSecuritySettingsIntent(),
        )
    }

    override fun openOffsetApplication(applicationId: String) {
        activityLauncher.startActivity(
            requireBaseActivity,
            navigator.createOffsetApplicationIntent(applicationId),
        )
    }

    override fun openApplicationDetails(applicationId: String) {
        activityLauncher.startActivity(
            requireBaseActivity,
            navigator.createExistingCustomerApplicationIntent(applicationId),
        )
    }

    /**
     * Does nothing when the host activity is not a DashboardActivity.
     */
    override fun goToDashboard() {
        (requireBaseActivity as? DashboardActivity)?.showDashboard()
    }

    /**
     * The adapter is the diff callback, so diffs the presenter computes are applied to this list.
     */
    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> =
        adapter

    override fun openCmaAccountDetails(resourceId: String?, productId: String?) {
        val intent = navigator.createCmaAccountDetailsIntent(
            resourceId,
            productId = productId
        )
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Returns the host activity via requireActivity, which throws if the fragment is not attached.
     */
    override fun getContext(): FragmentActivity = requireActivity()

    override fun scrollToTop() {
        // The smooth scroll to the first item is posted to run 700 ms later.
        recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(0) }, 700)
    }

    override fun onUrlClicked(url: String) {
        // Throws ActivityNotFoundException if no installed app handles ACTION_VIEW for the parsed
        // URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openOffersPending() {
        activityLauncher.startActivity(
            requireBaseActivity,
            navigator.createOffersPendingIntent(),
        )
    }
}
