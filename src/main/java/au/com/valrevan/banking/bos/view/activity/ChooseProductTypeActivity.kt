/*
 * Lets the user pick one of two applicant types with two checkboxes backed by NewToBankViewModel,
 * then opens the matching application screen. Checkbox clicks call setBos, and each state change
 * comes back through renderState, which updates the checkboxes, the Next button and the alert. On
 * Next, the choice is checked, a product code is passed to selectProduct and an analytics event is
 * logged. The view model's productId stream then drives observeNavigation to start the intent
 * built by IntentFactory.
 */
package au.com.valrevan.banking.bos.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.address.search.NewToBankViewModel
import app.navigation.IntentFactory
import app.ntb.inject.AppComponent
import app.ntb.inject.ComponentInjector
import app.ntb.inject.NtbModule
import app.ui.binding.ChooseProductTypeBinding
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.util.setVisibleIf
import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import au.com.afg.ntb.R
import au.com.valrevan.view.BaseActivity
import javax.inject.Inject

class ChooseProductTypeActivity : BaseActivity() {

    @Inject lateinit var mBankingAppNavigator: IntentFactory
    private lateinit var binding: ChooseProductTypeBinding

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory2<NewToBankViewModel>
    /**
     * Created lazily on first access, so viewModelFactory must be injected before anything reads
     * viewModel.
     */
    private val viewModel: NewToBankViewModel by viewModels { viewModelFactory }
    private lateinit var bosApplicationUseCaseComponent: ComponentInjector

    /**
     * Returns true when either flag is set; otherwise it shows the error text and returns false
     * without touching the view model.
     */
    private fun validateSelection(): Boolean {
        val state = viewModel.currentState
        val isValid = state.individual || state.bos
        if (!isValid) {
            binding.alertText.setVisibleIf(true)
            binding.alertText.text = getString(R.string.choose_product_type_error)
        }
        return isValid
    }


    /**
     * Next is enabled while either flag is set, and the alert icon and text show only for bos; the
     * alert text is reset to the bos message on every render.
     */
    private fun renderState(state: NewToBankViewModel.ViewModelState) {
        binding.nextButton.isEnabled = state.bos || state.individual
        binding.individualCheckbox.isChecked = state.individual
        binding.bosCheckbox.isChecked = state.bos
        binding.alertIcon.setVisibleIf(state.bos)
        binding.alertText.setVisibleIf(state.bos)
        binding.alertText.text = getString(R.string.choose_product_type_bos_alert)
    }

    private fun observeState() {
        // Bound to this activity's lifecycle, so renders stop once it is destroyed.
        viewModel.state.observe(this) { state -> renderState(state) }
    }

    // Opens the application flow for the product code chosen in the view model
    private fun observeNavigation() {
        // Any product code other than the two listed starts nothing.
        viewModel.productId.observe(this) { productId ->
            when (productId) {
                "TX001MBLPLT001" -> startActivity(mBankingAppNavigator.createIndividualApplicationIntent())
                "BS001MBLBSA001" -> startActivity(mBankingAppNavigator.createEntityApplicationIntent())
            }
        }
    }

    private fun initViews() {
        // Must run before observeState reads viewModel, or the lazy delegate would use an
        // uninitialised viewModelFactory and throw.
        injectDependencies()
        binding.bosCheckbox.setOnClickListener { viewModel.setBos(true) }
        binding.individualCheckbox.setOnClickListener { viewModel.setBos(false) }

        binding.titleLayout.imgBackArrow.setOnClickListener { finish() }
        // Starts disabled until the first state render turns it on.
        binding.nextButton.isEnabled = false
        binding.nextButton.setOnClickListener {

            if (!validateSelection()) return@setOnClickListener
            viewModel.currentState.let {
                // individual is checked first, so if both flags were true the individual product
                // code would be chosen.
                if (it.individual) {
                    viewModel.selectProduct("TX001MBLPLT001")
                    mAnalytics.track(AnalyticsEvent("individual_applicant_type_next"))
                } else if (it.bos) {
                    viewModel.selectProduct("BS001MBLBSA001")
                    mAnalytics.track(AnalyticsEvent("entity_applicant_type_next"))
                }
            }
        }
        observeState()
        observeNavigation()
    }

    private fun injectDependencies() {
        bosApplicationUseCaseComponent = AppComponent.builder().appDependencies(getAppComponent()).presenterModule(NtbModule()).build()
        bosApplicationUseCaseComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChooseProductTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen records another view.
        mAnalytics.trackScreenView(AnalyticsScreenView("ntb_application_type"))
    }
}
