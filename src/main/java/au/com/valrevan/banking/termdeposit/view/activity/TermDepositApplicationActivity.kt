/*
 * Hosts the term deposit application as a sequence of step fragments driven by StepsViewModel.
 * onCreate builds the Dagger component from the product and application ids in the launch intent,
 * injects this activity, then observes the steps LiveData. Each successful step list either pops
 * back to a step already on the back stack or replaces the container fragment per step, finishing
 * the activity on start, finished or dashboard steps. Back presses go to the current fragment
 * first, otherwise the view model is asked for the previous step.
 */
package au.com.valrevan.banking.termdeposit.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import au.com.afg.offers.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import offers.binding.TermDepositApplicationBinding
import app.termdeposit.flow.FlowStep
import app.termdeposit.flow.TermDepositFlowNavigator
import app.injection.BaseTermDepositFragment
import app.injection.ExploreYourOptionsFragment
import app.injection.InterestOptionsFragment
import app.injection.OpenTdAccountFragment
import app.injection.TaxDetailsFragment
import app.injection.TermDepositDetailsFragment
import app.injection.TermDepositLoadingFragment
import app.termdeposit2.DaggerTermDepositComponent
import app.termdeposit2.TermDepositInjector
import app.termdeposit2.TermDepositModule
import app.navigation.IntentFactory
import kotlin.NoWhenBranchMatchedException
import app.util.ResourceStatus
import app.util.ViewModelFactory
import app.util.getAppComponent
import app.termdeposit.StepsViewModel
import javax.inject.Inject

class TermDepositApplicationActivity : BaseActivity() {

    companion object {

        /**
         * Each id is added as an extra only when non-null, so the reading side gets null for any
         * omitted id.
         */
        fun createIntent(context: Context, productId: String? = null, applicationId: String? = null): Intent {
            return Intent(context, TermDepositApplicationActivity::class.java).apply {
                productId?.let { putExtra("term_deposit_product_id", productId) }
                applicationId?.let { putExtra("term_deposit_application_id", applicationId) }
            }
        }
    }

    lateinit var termDepositComponent: TermDepositInjector
        private set

    lateinit var binding: TermDepositApplicationBinding

    @Inject
    lateinit var termDepositFlowNavigator: TermDepositFlowNavigator

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var termDepositViewModelFactory: ViewModelFactory<StepsViewModel>

    /**
     * The factory is read on first access, so viewModel must not be touched before injectComponent
     * has run.
     */
    private val viewModel: StepsViewModel by ViewModelLazy(
        StepsViewModel::class,
        { viewModelStore },
        { termDepositViewModelFactory }
    )

    /**
     * Both ids feed TermDepositModule during injection.
     */
    private val productId by lazy {
        intent?.getStringExtra("term_deposit_product_id")
    }

    private val applicationId by lazy {
        intent?.getStringExtra("term_deposit_application_id")
    }

    override fun applyWindowStyle() {
        applyWindowTint()
    }

    private fun handleSteps(steps: List<FlowStep>) {
        // A step already on the back stack is returned to instead of being shown again
        if (supportFragmentManager.popBackStackImmediate(steps.last().name, 0)) {
            return
        }

        // Steps are handled in list order, each shown fragment committing its own transaction and
        // back stack entry.
        steps.forEach {
            when (it) {
                // Start and finished steps close the activity without showing a fragment.
                FlowStep.APPLICATION_START -> finish()
                FlowStep.APPLICATION_FINISHED -> {
                    finish()
                }

                FlowStep.LOAD_OR_INIT_APPLICATION -> {
                    showStepFragment(TermDepositLoadingFragment().withFlowStep(it), it)
                }

                FlowStep.EXPLORE_OPTIONS -> {
                    showStepFragment(ExploreYourOptionsFragment().withFlowStep(it), it)
                }

                FlowStep.SELECT_ACCOUNT -> {
                    showStepFragment(TermDepositDetailsFragment().withFlowStep(it), it)
                }

                FlowStep.TAX_DETAILS -> {
                    showStepFragment(TaxDetailsFragment().withFlowStep(it), it)
                }

                FlowStep.INTEREST_AND_MATURITY -> {
                    showStepFragment(InterestOptionsFragment().withFlowStep(it), it)
                }

                FlowStep.OPEN_ACCOUNT -> {
                    showStepFragment(OpenTdAccountFragment().withFlowStep(it), it)
                }

                // The pending step reuses the open-account fragment, distinguished only by the
                // step passed to withFlowStep.
                FlowStep.APPLICATION_PENDING -> {
                    showStepFragment(OpenTdAccountFragment().withFlowStep(it), it)
                }

                FlowStep.OPEN_DASHBOARD -> {
                    moveToDashboard(true)
                    finish()
                }

                // An unresolved step is treated as impossible and throws.
                FlowStep.NOT_FOUND -> throw NoWhenBranchMatchedException()

                else -> {
                    Unit
                }
            }
        }
    }

    /**
     * A null fragment clears the container without adding a back stack entry.
     */
    private fun showStepFragment(fragment: Fragment?, flowStep: FlowStep) {
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            if (fragment != null) {
                // The step name serves as both fragment tag and back stack name, which is what
                // handleSteps pops to.
                replace(R.id.fragment, fragment, flowStep.name)
                addToBackStack(flowStep.name)
            } else {
                supportFragmentManager.findFragmentById(R.id.fragment)?.let { remove(it) }
            }
        }.commit()
    }

    override fun onBackPressed() {
         if(supportFragmentManager.fragments.size > 0) {
             ((supportFragmentManager.fragments.last() as? BaseTermDepositFragment)?.takeIf { it.isBackEnabled() })?.let {
                 return
             }
         }
        // Otherwise the view model moves to the previous step.
        viewModel.moveToPrevious()
    }

    private fun showErrorPage() {
        val errorMessage = resources.getString(R.string.error_loading_page)
        showSnackBar(errorMessage, ToastHelper.ToastType.ERROR)
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
        // The activity launcher is rebound to this activity after finishing a child activity by
        // request code.
        activityLauncher.bindActivity(this)
    }

    private fun injectComponent() {
        termDepositComponent = DaggerTermDepositComponent
            .builder()
            .appComponent(getAppComponent()).termDepositModule(
                TermDepositModule(productId, applicationId)
            )
            .build()
        // Fills the navigator, intent factory and view model factory fields.
        termDepositComponent.injectTermDepositApplicationActivity(this)
    }

    private fun observeSteps() {
        viewModel.steps.observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    it.data?.let {
                        handleSteps(it)
                    }
                }

                ResourceStatus.ERROR -> {
                    showErrorPage()
                }

                else -> {
                    Unit
                }
            }
            // Every emitted resource, including errors and other states, is passed back to
            // setSteps after handling.
            viewModel.setSteps(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so fragments restored there can already find
        // termDepositComponent and the injected fields.
        injectComponent()
        super.onCreate(savedInstanceState)
        binding = TermDepositApplicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observing last ensures the first step list is handled after the view holding
        // R.id.fragment is set.
        observeSteps()
    }
}
