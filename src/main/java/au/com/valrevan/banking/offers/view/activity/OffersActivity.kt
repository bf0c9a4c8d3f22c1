/*
 * Hosts the multi-step offer creation flow and acts as the view for a TfnActivityPresenter, which
 * decides which stage, status panel or error state is shown. Dependencies are built in onCreate
 * before super.onCreate, using product and mortgage account IDs read from the launching intent.
 * Stage fragments go into the main frame and are tagged by stage, so showStage can find them
 * later. Status, success and detail panels share a second container under one fixed tag. The
 * presenter is attached in onResume and detached in onPause, so its calls to the view arrive only
 * while the activity is resumed.
 */
package au.com.valrevan.banking.offers.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Slide
import au.com.afg.offers.R
import au.com.afg.R as AppR
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.modelitem.core.renderItem
import au.com.valrevan.navigator.model.NewAccountDetails
import au.com.valrevan.repository.offers.model.OffersFlow
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import bottomsheet.TextEditSheetController
import com.airbnb.lottie.LottieAnimationView
import app.offers.OfferCreationStage
import app.offers.ProductOfferView
import offers.binding.ActivityOffersBinding
import di.ActivityInjectors
import app.offers.navigation.OffersNavigator
import app.util.getAppComponent
import app.util.setVisibleIf
import app.injection.setters.ColorUpdater
import app.injection.setters.ConfirmOfferDetailsFragment
import app.injection.setters.OfferDetailFragment
import app.injection.setters.OfferOpenCmaFragment
import app.injection.setters.OffersPagerFragment
import app.injection.setters.OffersSuccessFragment
import javax.inject.Inject
import app.modelitem.getOffsetModelItemRendererProvider
import app.di.factory.OfferModule
import app.alerts2.NavigationFlow
import app.offers.flow.TfnActivityPresenter
import app.status.fragment.BaseStatusFragment
import app.status.fragment.StatusFragment
import app.common.StatusBarColors

class OffersActivity : BaseActivity(), ProductOfferView,
    BaseStatusFragment.StatusListener, OffersFlowListener, ColorUpdater {
    private lateinit var binding: ActivityOffersBinding

    @Inject lateinit var presenter: TfnActivityPresenter
    @Inject lateinit var lottieHelper: LottieHelper

    /**
     * Each stage's fragment is added to the frame under this tag. showStageTransition,
     * showStageChange and findFragmentForStep must all derive the tag the same way, or lookups
     * will miss.
     */
    private fun stepTag(offerStep: OfferCreationStage) = offerStep.toString()
    private val viewDone: TextView by lazy { findViewById<TextView>(R.id.txt_done) }
    /**
     * Read lazily because the intent is only reliable once the activity is being created. A
     * missing extra yields null, which is passed to OfferModule as no preselection.
     */
    private val preselectedProductId: String? by lazy {
        intent.getStringExtra("preselected_product_id")
    }

    private val preselectedMortgageAccountResourceId: String? by lazy {
        intent.getStringExtra("preselected_mortgage_account_resource_id")
    }

    /**
     * Set by injectDependencies. Reading it, directly or through componentInstance, before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var component: OffersNavigator
    val componentInstance: OffersNavigator
        get() = component

    fun injectDependencies() {
        // Builds the activity component with an OfferModule that carries this activity and the two
        // optional preselected IDs. It then calls openOffers with this activity before storing the
        // component.
        component = ActivityInjectors.builder().appComponent(getAppComponent())
            .offerModule(
                OfferModule(
                    this,
                    assetId = preselectedProductId,
                    mortgageAccountResourceId = preselectedMortgageAccountResourceId
                )
            )
            .build()
            .also {
                it.openOffers(this)
            }
    }

    override fun showEmptyOffers() {
        // The value 1 matches neither BACK (0) nor CLOSE (2), so applyToolbarIcon leaves the
        // current navigation icon unchanged.
        applyToolbarIcon(1)
        viewDone.setVisibleIf(false)
    }

    override fun hideOffers() {
        binding.root.fadeOut()
        binding.group.show()
        binding.root.fadeOut()
        binding.layoutErrorState.hide()
    }

    override fun showRetryButton() {
        // Uses the FLOW_TYPE extra when it is present and is a NavigationFlow, passing it through
        // closeFlow to the presenter. Since closeFlow returns Unit, finishFlow runs only when the
        // extra is absent or of another type.
        val flowType = intent.extras?.getSerializable("FLOW_TYPE") as? NavigationFlow
        flowType?.let {
            closeFlow(it)
        } ?: finishFlow()
    }

    override fun showOfferDetails() {
        applyToolbarIcon(BACK)
        viewDone.setVisibleIf(true)
    }

    override fun showOfferTermsLink() {
        showStatusFragment(createAccountDetailsFragment())
    }

    override fun showOfferSelection() {
        showStatusFragment(createSpinnerFragment())
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar_actionbar
    }

    /**
     * Looks up the fragment already added for this stage by its tag. If none exists, or it does
     * not implement OffersFlow, nothing happens.
     */
    override fun showStage(matchingStep: OfferCreationStage) {
        (findFragmentForStep(matchingStep) as? OffersFlow)?.onClickNext()
    }

    override fun setOfferEnabled(hasAccounts: Boolean) {
        viewDone.isEnabled = hasAccounts
    }

    override fun showOfferName(btnTitle: String) {
        viewDone.text = btnTitle
    }

    override fun showStageTransition(currentStep: OfferCreationStage?, nextStep: OfferCreationStage, steps: List<OfferCreationStage>) {
        // Forward navigation: the new stage's fragment replaces the frame content, slides in from
        // the right over 700 ms and fades out over 200 ms when it later leaves. A stage with no
        // fragment mapping throws from createFragmentForStep before the transaction starts.
        val nextFragment: Fragment? = nextStep.createFragmentForStep()
        supportFragmentManager.beginTransaction().apply {
            if (nextFragment != null) {
                replace(R.id.frame, nextFragment, stepTag(nextStep))
            } else {
                val existing = supportFragmentManager.findFragmentById(R.id.frame)
                existing?.let { remove(it) }
            }

            // Transitions are assigned before commit, so they are in place when the fragment is
            // added.
            nextFragment?.enterTransition = Slide(Gravity.RIGHT)
                .setDuration(700)
                .setInterpolator(DecelerateInterpolator())
            nextFragment?.exitTransition = Fade()
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())

            commit()
        }
    }

    override fun showStageChange(currentStep: OfferCreationStage?, previous: OfferCreationStage, steps: List<OfferCreationStage>) {
        // Backward navigation: a fresh fragment for the previous stage replaces the frame content
        // under that stage's tag.
        val previousFragment: Fragment? = previous.createFragmentForStep()
        val nextFragmentTag = stepTag(previous)

        supportFragmentManager.beginTransaction().apply {
            if (previousFragment != null) {
                replace(R.id.frame, previousFragment, nextFragmentTag)
            } else {
                val existing = supportFragmentManager.findFragmentById(R.id.frame)
                existing?.let { remove(it) }
            }

            // When returning from a failure stage, the fragment appears without animation.
            // Otherwise it slides in from the left, mirroring the forward slide.
            if (currentStep == OfferCreationStage.PRODUCT_OFFER_FETCH_FAILED || currentStep == OfferCreationStage.CREATION_FAILED) {
                previousFragment?.enterTransition = null
            } else {
                previousFragment?.enterTransition = Slide(Gravity.LEFT)
                    .setDuration(700)
                    .setInterpolator(DecelerateInterpolator())
            }
            previousFragment?.exitTransition = Fade()
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())

            commit()
        }
    }

    override fun closeFlow(flowType: NavigationFlow) {
        presenter.onFlowStarted(flowType)
    }

    /**
     * Maps a stage to a new fragment instance. Only CONFIRM_ACCOUNT_CREATION and
     * SELECT_PRODUCT_OFFER are mapped; every other stage throws RuntimeException.
     */
    fun OfferCreationStage.createFragmentForStep(): Fragment = when (this) {
        OfferCreationStage.CONFIRM_ACCOUNT_CREATION -> ConfirmOfferDetailsFragment()
        OfferCreationStage.SELECT_PRODUCT_OFFER -> OffersPagerFragment()
        else -> throw RuntimeException("Work in progress, please be patient")
    }

    private fun applyToolbarIcon(step: Int) {
        // BACK (0) selects the back arrow and CLOSE (2) selects the close icon. Any other value
        // gives null, and the icon is left as it is.
        when (step) {
            BACK -> AppR.drawable.ic_one_ui_back_24
            CLOSE -> AppR.drawable.ic_one_ui_close_24
            else -> null
        }?.let {
            setNavigationIcon(AppR.color.bg_1, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built before super.onCreate. The presenter is used further down for
        // click handling and state restore, so it must already be assigned.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = ActivityOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewDone.setOnClickListener { presenter.onContinueClick() }
        toolbar?.apply {
            setNavigationOnClickListener { presenter.onBackPressed() }
            setBackgroundColor(ContextCompat.getColor(this@OffersActivity, AppR.color.bg_1))
        }
        StatusBarColors.applyStatusBarColors(this, AppR.color.bg_1, AppR.color.bg_1)
        // Holds the entry transition and releases it 100 ms later through the base class handler.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100)
        applyToolbarIcon(BACK)
        // savedInstanceState is null on a first launch, and the presenter receives it either way.
        presenter.restoreInstanceState(savedInstanceState)
        TextEditSheetController.dismissIfShowing(this)
    }

    private fun showStatusFragment(fragment: Fragment) {
        // Replaces any panel in the status container and keeps the STATUS_FRAGMENT tag so that
        // showCreateAccount can find and remove the panel. The same animators are used for enter,
        // exit and pop.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.offers_status_enter,
                R.animator.offers_status_exit,
                R.animator.offers_status_enter,
                R.animator.offers_status_exit
            )
            .replace(R.id.layout_status_fragment, fragment, STATUS_FRAGMENT)
            .commit()
    }

    override fun showCreateAccount() {
        // Removes the status panel using the same animators that showed it. Does nothing when no
        // panel is present.
        val statusFragment = supportFragmentManager.findFragmentByTag(STATUS_FRAGMENT)
        if (statusFragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.offers_status_enter,
                    R.animator.offers_status_exit,
                    R.animator.offers_status_enter,
                    R.animator.offers_status_exit
                )
                .remove(statusFragment)
                .commit()
        }
    }

    private fun createSpinnerFragment(): OfferOpenCmaFragment {
        return OfferOpenCmaFragment()
    }

    private fun createAccountDetailsFragment(): OffersSuccessFragment {
        // ACCOUNT_DATA is optional. If it is missing or is not a NewAccountDetails, null is passed
        // to newInstance.
        val accountDetails = intent.extras?.getSerializable("ACCOUNT_DATA") as? NewAccountDetails

        return OffersSuccessFragment.newInstance(accountDetails)
    }

    private fun createWelcomeFragment(): OfferDetailFragment {
        return OfferDetailFragment()
    }

    private fun createCompletionFragment(): OffersSuccessFragment {
        return OffersSuccessFragment()
    }

    private fun findFragmentForStep(forStep: OfferCreationStage): Fragment? =
        supportFragmentManager.findFragmentByTag(
            stepTag(forStep)
        )

    override fun showOfferMessage(newTitle: String) {
        toolbar?.title = newTitle
    }

    /**
     * Both system back and the toolbar navigation button go only to the presenter; super is not
     * called, so the default finish does not run.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onAttach in onResume, so the presenter holds this view only while the
        // activity is resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is written into the same bundle that onCreate later passes to
        // restoreInstanceState.
        presenter.saveInstanceState(outState)
    }

    override fun onStatusAction(action: Int) {
        presenter.onExemptionSelected(action)
    }

    override fun onBackClicked() {
        presenter.onSkipClick()
    }

    override fun showOfferStatus(statusData: BaseStatusFragment.StatusData) {
        showStatusFragment(StatusFragment.newInstance(statusData))
    }

    override fun onOfferSelected() {
        finishAndNotify()
    }

    override fun showErrorState(errorStateModelItem: ErrorStateModelItem) {
        // Shows the error layout in place of the main group and renders the given model item into
        // it.
        binding.root.fadeOut()
        binding.group.hide()
        binding.layoutErrorState.show()
        binding.layoutErrorState.renderItem(layoutInflater.getOffsetModelItemRendererProvider(), errorStateModelItem)
    }

    override fun updateColors(animationView: LottieAnimationView, path: String) {
        lottieHelper.updateColors(animationView, path)
    }

    override fun hideErrorState() {
        showStatusFragment(createWelcomeFragment())
    }

    override fun showOfferHint() {
        showStatusFragment(createCompletionFragment())
    }

    companion object {
        /**
         * BACK and CLOSE are the only values that applyToolbarIcon maps to an icon.
         */
        private const val STATUS_FRAGMENT = "fragment_status"
        private const val BACK = 0
        private const val CLOSE = 2
    }
}
