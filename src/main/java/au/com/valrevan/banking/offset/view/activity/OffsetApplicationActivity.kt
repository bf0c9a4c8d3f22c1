/*
 * Runs the offset account application flow. It builds a DI component from the intent extras, then
 * observes application steps from the view model. Each step becomes a fragment pushed on the back
 * stack, an account details launch, a move to the dashboard, or finishing. Back presses go to the
 * view model's moveToPrevious, and the resulting steps return through the same observer. onCreate
 * calls initComponent before super.onCreate, so injected fields are set before the view model and
 * observers use them.
 */
package au.com.valrevan.banking.offset.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.di4.AppComponent
import app.di4.OffsetApplicationNavigator
import app.di4.OffsetModule
import app.offset.OffsetApplicationViewModel
import app.transition.fragment.BaseTransitionFragment
import app.transition.fragment.OffsetFragment
import app.util.ResourceStatus
import app.util.ViewModelFactory
import app.util.getAppComponent
import au.com.afg.offers.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper.ToastType
import app.navigation.IntentFactory as BankingAppNavigator
import offers.binding.OfferApplicationBinding
import offset.flow.OffsetApplicationStep
import offset.flow.OffsetStepFlow
import javax.inject.Inject

class OffsetApplicationActivity: BaseActivity() {

    // region Properties
    lateinit var offsetComponent: OffsetApplicationNavigator
        /**
         * Only initComponent assigns this, but other classes can read it.
         */
        private set

    internal lateinit var binding: OfferApplicationBinding

    @Inject
    lateinit var offsetService: OffsetStepFlow

    @Inject
    lateinit var bankingAppNavigator: BankingAppNavigator

    @Suppress("UNUSED")
    @Inject
    protected lateinit var offsetViewModelFactory: ViewModelFactory<OffsetApplicationViewModel>
    /**
     * Created lazily on first access, which happens in observeSteps after injection has supplied
     * the factory.
     */
    private val offsetViewModel: OffsetApplicationViewModel by viewModels { offsetViewModelFactory }

    /**
     * Each extra is null when the intent or the extra is missing. The values are passed to
     * OffsetModule.
     */
    private val productId by lazy { intent?.getStringExtra(KEY_PRODUCT_ID) }
    private val applicationId by lazy { intent?.getStringExtra(KEY_APPLICATION_ID) }
    private val preselectedMortgageAccountResourceId by lazy { intent?.getStringExtra(KEY_PRESELECTED_ACCOUNT_RESOURCE_ID) }
    // endregion

    // region View
    private fun observeSteps() = with (offsetViewModel) {
        // A SUCCESS emission with data goes to handleSteps, an ERROR shows a snackbar, and other
        // statuses do nothing. clearSteps is called after every emission whatever its status.
        getSteps().observe(this@OffsetApplicationActivity) {
            when (it.status) {
                ResourceStatus.SUCCESS -> it.data?.let(::handleSteps)
                ResourceStatus.ERROR -> showLoadError()
                else -> Unit
            }
            clearSteps(it)
        }
    }

    /**
     * steps.first() throws on an empty list. popBackStackImmediate with flag 0 pops the entries
     * above the back stack entry named after the first step and leaves that entry on top. When
     * such an entry exists, the remaining steps are not processed.
     */
    private fun handleSteps(steps: List<OffsetApplicationStep>) {
        // pop back to the first step if it is already on the back stack
        if (supportFragmentManager.popBackStackImmediate(steps.first().name, 0)) {
            return
        }
        // show fragment that should be displayed
        steps.forEach {
            when (it) {
                OffsetApplicationStep.LOAD_OR_INIT_APPLICATION,
                OffsetApplicationStep.PRODUCT_DETAILS,
                OffsetApplicationStep.SELECT_ACCOUNT,
                OffsetApplicationStep.JOINT_APPLICANT_CONFIRM_APPLICATION,
                OffsetApplicationStep.SELECT_ACCOUNT_HOLDER,
                OffsetApplicationStep.SELECT_DEBIT_CARD,
                OffsetApplicationStep.SOURCE_OF_WEALTH,
                OffsetApplicationStep.SOURCE_OF_FUND,
                OffsetApplicationStep.PURPOSE_OF_ACCOUNT,
                OffsetApplicationStep.OPEN_ACCOUNT,
                OffsetApplicationStep.NOT_FOUND ->
                    showFragment(OffsetFragment.newInstance(it), it)
                // Leaves the flow for account details, or shows an error if no opened account is
                // available.
                OffsetApplicationStep.APPLICATION_SUCCESS ->
                    openAccountDetails()
                OffsetApplicationStep.APPLICATION_START,
                OffsetApplicationStep.APPLICATION_FINISHED ->
                    finish()
                // Moves to the dashboard first, then closes this activity.
                OffsetApplicationStep.OPEN_DASHBOARD -> {
                    moveToDashboard(true)
                    finish()
                }
                else -> showLoadError()
            }
        }
    }

    /**
     * Shows the fragment in the fragment container.
     * If the provided fragment is null, any existing fragment in the container is removed.
     * @param fragment The fragment to show or null to remove the existing fragment
     */
    private fun showFragment(fragment: Fragment?, step: OffsetApplicationStep) {
        // Fragments are added rather than replaced. Each is tagged and pushed under step.name,
        // which is the name handleSteps looks up to pop back to an earlier step.
        supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .apply {
                    if (fragment != null) {
                        add(R.id.fragment, fragment, step.name)
                                .addToBackStack(step.name)
                    } else {
                        // remove existing fragment
                        supportFragmentManager.findFragmentById(R.id.fragment)?.let { remove(it) }
                    }
                }
                .commit()
    }

    private fun showLoadError() {
        showSnackBar(resources.getString(R.string.error_loading_page), ToastType.ERROR)
    }
    // endregion

    // region Component
    private fun initComponent() {
        offsetComponent = AppComponent.builder()
                .application(getAppComponent())
                .appModule(OffsetModule(productId,
                                           applicationId,
                                           preselectedMortgageAccountResourceId))
                .build()
        offsetComponent.showOffsetApplication(this@OffsetApplicationActivity)
    }

    private fun openAccountDetails() {
        // If the details hold no opened account, the error snackbar is shown and the activity
        // stays open.
        offsetViewModel.requireDetails().openedOffsetAccountDetails?.let {
            startActivity(bankingAppNavigator.createCmaAccountDetailsIntent(
                resourceId = it.resourceId,
                bsb = it.bsb,
                accountNumber = it.accountNumber,
                productId = "OF001MBLOFF001"))
            finish()
        } ?: run {
            showLoadError()
        }
    }
    // endregion

    // region BaseActivity
    override fun applyWindowStyle() {
        applyWindowTint()
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
        hideProgressDialog()
    }
    // endregion

    // region Lifecycle
    override fun onBackPressed() {
        // Only the first fragment in the manager is checked. If it is a BaseTransitionFragment
        // that returns true from shouldAnimateToolbar, the press is consumed and nothing else
        // happens.
        if(supportFragmentManager.fragments.size > 0){
            val animateToolbar = when (val fragment = supportFragmentManager.fragments.first()) {
                is BaseTransitionFragment -> fragment.shouldAnimateToolbar()
                else -> false
            }

            if (animateToolbar){
                return
            }
        }

        // super.onBackPressed is never called. Every other back press goes to the view model,
        // which decides the previous step.
        offsetViewModel.moveToPrevious()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component must be built before super.onCreate so that the injected fields exist
        // before they are used.
        initComponent()
        super.onCreate(savedInstanceState)
        binding = OfferApplicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observation starts after the content view is set, so any fragment added by handleSteps
        // has its R.id.fragment container in place.
        observeSteps()
    }

    override fun onPause() {
        super.onPause()
        // Focus is cleared when the activity pauses and requested again on resume for whichever
        // view still holds it.
        currentFocus?.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        currentFocus?.requestFocus()
    }
    // endregion

    companion object IntentFactory {
        internal const val KEY_PRODUCT_ID = "offset_product_id"
        internal const val KEY_APPLICATION_ID =  "offset_application_id"
        internal const val KEY_PRESELECTED_ACCOUNT_RESOURCE_ID =
            "preselected_mortgage_account_resource_id"

        /**
         * Only non-null arguments are stored as extras, and the activity reads a missing extra
         * back as null.
         */
        fun createIntent(context: Context,
                         productId: String? = null,
                         applicationId: String? = null,
                         preselectedMortgageAccountResourceId: String? = null): Intent {
            return Intent(context, OffsetApplicationActivity::class.java)
                .apply{
                    productId?.let { putExtra(KEY_PRODUCT_ID, productId) }
                    applicationId?.let { putExtra(KEY_APPLICATION_ID, applicationId) }
                    preselectedMortgageAccountResourceId?.let { putExtra(
                        KEY_PRESELECTED_ACCOUNT_RESOURCE_ID, it) }
                }
        }
    }
}
