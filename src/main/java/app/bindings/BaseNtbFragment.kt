/*
 * Gives the step screens of an application flow their shared behaviour. Each fragment reads its
 * ApplicationStep from arguments, loads that step's header texts, error messages and overlay
 * through a fragment-scoped view model, and binds them into views looked up by id. Errors swap the
 * content layout for a status view whose buttons run CallToAction lambdas, many of which close the
 * flow through the host activity. Overlays are shown as OverlayFragment and recorded in an
 * activity-scoped view model so that onResume can show them again. Their buttons call back through
 * handle into open hooks, and flow calls are forwarded to the host activity.
 */
package app.bindings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.CtaType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorMessage
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.MacProgressTracker
import au.com.valrevan.widget.ToastHelper
import accountopening.ApplicationStep
import accountopening.CloseAction
import accountopening.OnboardingView
import app.inject.ResumeOverlay
import app.injector.ApplicationFlowView
import app.inject.ResumeOverlayStepViewModel
import app.inject.ResumeOverlayViewModel
import app.ntb.status.OverlayFragment
import app.tax.bindHeader
import app.tax.setupRecyclerScroll
import app.tax.setupScrollListener
import app.util.ActionHandler
import app.util.ViewModelFactory2
import app.util.KeyboardHelper
import app.util.setVisibleIf
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo
import transition.SharedElementTransition
import extensions.isFalseString
import extensions.isTrueString

/**
 * Every view lookup below is optional, so a layout may leave out any of the ids and the related
 * behaviour is skipped. The step is read from arguments on every access, so withFlowStep should be
 * called on a new instance before it is shown.
 */
abstract class BaseNtbFragment :
    MvpFragment(),
    OnboardingView,
    ApplicantOverlayHelper,
    ActionHandler {

    /**
     * Falls back to ApplicationStep.NOT_FOUND when arguments are missing, the key is absent or the
     * stored value is not an ApplicationStep. The key must match the one written in withFlowStep.
     */
    override val stepInfo: ApplicationStep
        get() = arguments?.getSerializable("argument_flow_step") as? ApplicationStep ?: ApplicationStep.NOT_FOUND

    /**
     * requireActivity throws when the fragment is detached. The host activity must implement
     * OnboardingView, or the cast fails.
     */
    private val navigator: OnboardingView get() = requireActivity() as OnboardingView

    /**
     * Set to true by each show…Error method below, and by setTerminated when the back-button text
     * is a false string. It is read only through isTerminated, which subclasses may override.
     */
    private var terminated: Boolean = false
    /**
     * Holds the subscriptions made by finishApplication and onClickGotoDashboard. clear() in
     * onStop disposes them but, unlike dispose(), leaves the container usable, so subscriptions
     * added after the fragment restarts are still tracked.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Must be injected before stepResourcesViewModel is first read in onViewCreated or onResume.
     * The viewModels delegate is lazy, and reading the lateinit factory before injection throws.
     */
    @Inject
    protected lateinit var stepResourcesViewModelFactory: ViewModelFactory2<ResumeOverlayStepViewModel>

    /**
     * Scoped to the host activity, so every step fragment in the same activity sees the same
     * pending overlay, and the value outlives this fragment's view.
     */
    private val flowViewModel: ResumeOverlayViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built by the injected factory. It supplies step analytics, the
     * overlay LiveData and overlay loading for stepInfo.
     */
    protected val stepResourcesViewModel: ResumeOverlayStepViewModel by viewModels { stepResourcesViewModelFactory }

    /**
     * Each getter searches the current view on every access. It returns null before the view
     * exists, after the view is destroyed, or when a layout lacks the id, and most callers use ?.
     * to skip a missing view.
     */
    private val progressBar: MacProgressTracker? get() = view?.findViewById(R.id.ntb_progress_bar)
    private val toolbarBackground: View? get() = view?.findViewById(R.id.toolbar_background)
    private val toolbarBackgroundContent: View? get() = view?.findViewById(R.id.toolbar_background_content)
    private val toolbarContent: View? get() = view?.findViewById(R.id.toolbar_content)
    private val headerLayout: View? get() = view?.findViewById(R.id.layout_header)
    private val headerText: TextView? get() = view?.findViewById(R.id.txt_header)
    private val headerDescriptionText: TextView? get() = view?.findViewById(R.id.txt_header_description)
    private val titleView: TextView? get() = view?.findViewById(R.id.txt_title)
    private val recyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)
    private val scrollBody: NestedScrollView? get() = view?.findViewById(R.id.scroll_body)
    private val contentLayout: ViewGroup? get() = view?.findViewById(R.id.layout_content)
    private val progressLayout: View? get() = view?.findViewById(R.id.layout_progress)
    private val statusView: ViewGroup? get() = view?.findViewById(R.id.status_view)
    /**
     * These ids are searched within statusView rather than the whole view, so they resolve to
     * views inside the status screen.
     */
    private val statusImage: ImageView? get() = statusView?.findViewById(au.com.afg.R.id.img_state)
    private val statusTitleView: TextView? get() = statusView?.findViewById(au.com.afg.R.id.txt_title)
    private val statusContentView: TextView? get() = statusView?.findViewById(au.com.afg.R.id.txt_content)
    private val errorProgressLayout: View? get() = view?.findViewById(au.com.afg.R.id.layout_error_progress)
    private val primaryButton: Button? get() = statusView?.findViewById(au.com.afg.R.id.btn_primary)
    private val secondaryButton: Button? get() = statusView?.findViewById(au.com.afg.R.id.btn_secondary)
    private val backArrow: View? get() = view?.findViewById(R.id.img_back_arrow)

    /**
     * Filled from each overlay emission in onViewCreated. Until the first emission it is empty, so
     * showErrorMessage shows nothing for any type.
     */
    protected var errorDetailsByType: Map<ErrorType, ErrorMessage> = emptyMap()

    /**
     * By default this hides the keyboard on every scroll change of the NestedScrollView. It is
     * passed to setupScrollListener only when the layout lacks the recycler view and toolbar
     * background pair.
     */
    open fun onScrollViewScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        hideKeyboard()
    }

    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * These hooks are reached through handle when an overlay button is pressed. The before-default
     * hooks return false by default and the after-default hooks return true. These are the same
     * values showOverlay uses when no action id is given, so a hook that is not overridden gives
     * the same result as a missing id.
     */
    open fun onPrimaryButton(overlayDetails: OverlayDetails): Boolean {
        return false
    }

    open fun onPrimaryButtonAfterDefault(overlayDetails: OverlayDetails): Boolean {
        return true
    }

    open fun onSecondaryButton(overlayDetails: OverlayDetails): Boolean {
        return false
    }

    open fun onSecondaryButtonAfterDefault(overlayDetails: OverlayDetails): Boolean {
        return true
    }

    /**
     * Dispatches the string ids that showOverlay wires into OverlayFragment back to the four
     * hooks, and returns false for any other id. If source is not an OverlayFragment or its
     * details are null, the error is logged, a generic error snackbar is shown and false is
     * returned. For example, handle("overlay_action_primary_button", overlay) calls
     * onPrimaryButton with that overlay's details.
     */
    override fun handle(actionId: String, source: Any): Boolean {
        val overlayDetails = (source as? OverlayFragment)?.overlayDetails
        if (overlayDetails != null) {
            return when (actionId) {
                "overlay_action_secondary_button_after_default" -> onSecondaryButtonAfterDefault(overlayDetails)
                "overlay_action_primary_button" -> onPrimaryButton(overlayDetails)
                "overlay_action_primary_button_after_default" -> onPrimaryButtonAfterDefault(overlayDetails)
                "overlay_action_secondary_button" -> onSecondaryButton(overlayDetails)
                else -> false
            }
        }
        timber.log.Timber.e("Cannot find overlay details")
        showSnackBarMessage(getString(au.com.afg.R.string.generic_error), ToastHelper.ToastType.ERROR)
        return false
    }

    /**
     * Stores the step under the same key that stepInfo reads and replaces any earlier arguments
     * bundle. It returns this so the call can be chained after construction.
     */
    fun withFlowStep(step: ApplicationStep): BaseNtbFragment {
        val bundle = Bundle()
        bundle.putSerializable("argument_flow_step", step)
        arguments = bundle
        return this
    }

    /**
     * Scroll wiring and insets need the views, so they run here after the view exists. The status
     * view gets bottom insets only when it is not an ErrorStatusView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupScrollBehavior()
        statusView?.let {
            if (it !is ErrorStatusView) {
                it.applySystemInsets(bottom = true)
            }
        }
        updateToolbarVisibility()
    }

    /**
     * The fade timings come from the companion object. Enter and reenter fade in over 500 ms with
     * deceleration, and exit and return fade out over 300 ms with acceleration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransition()
        sharedElementReturnTransition = SharedElementTransition()
        enterTransition = enterTransitionValue
        exitTransition = exitTransitionValue
        reenterTransition = reenterTransitionValue
        returnTransition = returnTransitionValue
    }

    /**
     * Runs on each resume, so analytics are tracked and the overlay is loaded again every time the
     * screen returns to the foreground, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        stepResourcesViewModel.trackStepAnalytics(stepInfo)
        stepResourcesViewModel.loadOverlay(stepInfo)
        showPendingOverlay()
    }

    // Re-shows an overlay that was open for this step before the view was recreated
    private fun showPendingOverlay() {
        // Only an overlay recorded for this same step is shown. showOverlay records it again, so
        // it stays pending for the next resume as well.
        flowViewModel.overlay?.let { pending ->
            if (pending.step == stepInfo) {
                showOverlay(
                    pending.overlayDetails, pending.primaryBeforeDefaultActionId, pending.primaryAfterDefaultActionId,
                    pending.secondaryBeforeDefaultActionId, pending.secondaryAfterDefaultActionId
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // finishApplication and onClickGotoDashboard hand their results to disposables, and
        // clear() is called on it here.
        disposables.clear()
    }

    /**
     * The observer is bound to the view lifecycle, so it stops when the view is destroyed and is
     * registered again with each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { stepResources ->
            errorDetailsByType = stepResources.errorMessages
            stepResources.bindHeader(progressBar, headerText, headerDescriptionText)
            // Overlay details, when present, are shown and then reset on the view model.
            // showOverlay has already copied them into flowViewModel for later resumes.
            stepResources.overlayDetails?.let {
                showOverlay(it)
                stepResourcesViewModel.resetOverlayDetails()
            }
            backArrow?.apply {
                // The arrow and the terminated flag change only when this text key is present. A
                // true string shows the arrow, and any other value makes it INVISIBLE, which keeps
                // its space. Terminated becomes true only for a false string, so an unrecognised
                // value hides the arrow but sets terminated to false.
                stepResources.texts["text_key_show_back_button"]?.let {
                    setVisibleIf(it.isTrueString(), View.INVISIBLE)
                    setTerminated(it.isFalseString())
                }
            }
        }
        // onScrolled is also called with a dy of 0 after layout passes, so this check stops layout
        // changes from closing the keyboard. Only real vertical scrolling hides it.
        recyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) hideKeyboard()
            }
        })
    }

    /**
     * Locals are taken because the getters can return a different result on each call, and smart
     * casts need stable values. The recycler path needs both views. If either is missing, the
     * scroll-view listener is used with whichever of scrollBody, toolbarBackground and
     * headerLayout exist.
     */
    private fun setupScrollBehavior() {
        val recyclerView = recyclerView
        val toolbarBackground = toolbarBackground
        if (recyclerView != null && toolbarBackground != null) {
            setupRecyclerScroll(recyclerView, toolbarBackground)
        } else {
            setupScrollListener(scrollBody, toolbarBackground, headerLayout, resources, ::onScrollViewScrollChanged)
        }
    }

    /**
     * Does nothing when the fragment has no context or the layout has no title view.
     */
    protected fun setTitle(titleResourceId: Int) {
        context?.getString(titleResourceId)?.let {
            titleView?.text = it
        }
    }

    /**
     * Top insets are applied as margins on both toolbar views. The toolbar content also takes left
     * and right insets.
     */
    private fun updateToolbarVisibility() {
        toolbarBackgroundContent?.applySystemInsets(top = true, topAsMargin = true)
        toolbarContent?.applySystemInsets(left = true, top = true, right = true, topAsMargin = true)
    }

    /**
     * With a null view, the fragment's root view is used.
     */
    fun showKeyboard(view: View?) {
        KeyboardHelper.showKeyboard(context, view ?: this.view)
    }

    fun hideKeyboard(view: View? = null) {
        KeyboardHelper.hideKeyboard(context, view ?: this.view)
    }

    /**
     * Also shows errorProgressLayout and disables the status buttons, so a call to action cannot
     * be pressed while work runs. hideProgressBar reverses both.
     */
    open fun showProgressBar() {
        progressLayout?.show()
        disableActions()
    }

    open fun hideProgressBar() {
        progressLayout?.hide()
        enableActions()
    }

    /**
     * Looks up the message configured for errorType, and shows nothing for an unknown type or an
     * empty map. An override replaces the action from createAction, because invoke() returns Unit,
     * which is not null, so the elvis default runs only when no override is given. For example,
     * with primaryActionOverride = null and a primary CTA of type EXIT, the button closes with
     * CLOSE_ONLY.
     */
    fun showErrorMessage(
        errorType: ErrorType,
        primaryActionOverride: (() -> Unit)? = null,
        secondaryActionOverride: (() -> Unit)? = null
    ) {
        errorDetailsByType[errorType]?.let { errorDetails ->
            val primaryAction = errorDetails.primaryCtaConfig?.let { ctaConfig ->
                CallToAction(
                name = ctaConfig.name,
                action = {
                    primaryActionOverride?.invoke() ?: createAction(ctaConfig.ctaType)()
                }
            ) }

            val secondaryAction = errorDetails.secondaryCtaConfig?.let { ctaConfig ->
                CallToAction(
                    name = ctaConfig.name,
                    action = {
                        secondaryActionOverride?.invoke() ?: createAction(ctaConfig.ctaType)()
                    }
            ) }

            showErrorState(
                icon = errorDetails.icon,
                message = errorDetails.title,
                secondaryMessage = errorDetails.content,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction
            )
        }
    }

    /**
     * A thin wrapper over showErrorState with no icon tint. The second button is hidden when
     * ctaTwo is null.
     */
    fun showStatusDialog(
        @DrawableRes type: Int,
        title: CharSequence,
        content: CharSequence,
        ctaOne: CallToAction,
        ctaTwo: CallToAction? = null
    ) = showErrorState(
        icon = type,
        message = title,
        secondaryMessage = content,
        primaryAction = ctaOne,
        secondaryAction = ctaTwo
    )

    /**
     * Reverses showErrorState: the content layout is shown again and the status view is hidden.
     */
    fun hideErrorState() {
        (view as? ViewGroup)?.fadeOut()
        contentLayout?.show()
        statusView?.hide()
    }

    /**
     * Swaps the page content for the status view. Passing null for message, secondaryMessage or an
     * action hides that text view or button.
     */
    fun showErrorState(
        @DrawableRes icon: Int,
        @ColorRes iconTint: Int? = null,
        message: CharSequence? = null,
        secondaryMessage: CharSequence? = null,
        primaryAction: CallToAction? = null,
        secondaryAction: CallToAction? = null
    ) {
        (view as? ViewGroup)?.fadeOut()
        contentLayout?.hide()
        statusView?.show()
        statusImage?.apply {
            setImageResource(icon)
            // A tint from an earlier call would stay on the same ImageView, so it is cleared when
            // no tint is given.
            iconTint?.let {
                setColorFilter(ContextCompat.getColor(context, it))
            } ?: run {
                clearColorFilter()
            }
        }
        // Text is set even when null, which empties the view. LinkMovementMethod makes link spans
        // in the messages clickable.
        statusTitleView?.setVisibleIf(message != null)
        statusTitleView?.text = message
        statusTitleView?.movementMethod = LinkMovementMethod.getInstance()
        statusContentView?.setVisibleIf(secondaryMessage != null)
        statusContentView?.text = secondaryMessage
        statusContentView?.movementMethod = LinkMovementMethod.getInstance()
        // Each click runs the action lambda again; the button stays enabled after the first click.
        primaryButton?.setVisibleIf(primaryAction != null)
        primaryAction?.let {
            primaryButton?.text = it.name
            primaryButton?.setOnClickListener { primaryAction.action() }
        }
        secondaryButton?.setVisibleIf(secondaryAction != null)
        secondaryAction?.let {
            secondaryButton?.text = it.name
            secondaryButton?.setOnClickListener { secondaryAction.action() }
        }
    }

    /**
     * Builds a new OverlayFragment on each call, and each check lambda routes one button's id to
     * handle. When an id is null, the before-default checks give false and the after-default
     * checks give true without calling handle. The overlay and its ids are then stored in
     * flowViewModel with stepInfo, so showPendingOverlay can rebuild it after the view is
     * recreated.
     */
    override fun showOverlay(
        overlayDetails: OverlayDetails,
        primaryBeforeDefaultActionId: String?,
        primaryAfterDefaultActionId: String?,
        secondaryBeforeDefaultActionId: String?,
        secondaryAfterDefaultActionId: String?
    ) {
        val overlay = OverlayFragment.newInstance(overlayDetails)
        overlay.setChecks(
            { shown -> primaryBeforeDefaultActionId?.let { id -> (this as? ActionHandler)?.handle(id, shown) } ?: false },
            { shown -> primaryAfterDefaultActionId?.let { id -> (this as? ActionHandler)?.handle(id, shown) } ?: true },
            { shown -> secondaryBeforeDefaultActionId?.let { id -> (this as? ActionHandler)?.handle(id, shown) } ?: false },
            { shown -> secondaryAfterDefaultActionId?.let { id -> (this as? ActionHandler)?.handle(id, shown) } ?: true }
        )
        // requireActivity throws if the fragment is detached.
        overlay.showIn(requireActivity())
        flowViewModel.overlay = ResumeOverlay(
            overlayDetails=overlayDetails,
            step=stepInfo,
            primaryBeforeDefaultActionId=primaryBeforeDefaultActionId,
            primaryAfterDefaultActionId=primaryAfterDefaultActionId,
            secondaryBeforeDefaultActionId=secondaryBeforeDefaultActionId,
            secondaryAfterDefaultActionId=secondaryAfterDefaultActionId
        )
    }

    /**
     * Each of these error screens marks the flow as terminated before it shows a fixed status.
     * Cancelled offers a single "got it" button, which closes with CLOSE_ONLY.
     */
    fun showApplicationCancelledError() {
        terminated = true
        val title = getString(R.string.ntb_status_application_cancelled_title)
        val content = getString(R.string.ntb_status_application_cancelled_content)
        val buttonText = getString(R.string.button_gotit)
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            message = title,
            secondaryMessage = content,
            primaryAction = CallToAction(name = buttonText, action = { close(CloseAction.CLOSE_ONLY) }))
    }

    /**
     * Declined closes the flow and opens a new application.
     */
    fun showApplicationDeclinedError() {
        terminated = true
        val title = getString(R.string.ntb_status_declined_title)
        val content = getString(R.string.ntb_status_declined_content)
        val buttonText = getString(R.string.button_gotit)
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            message = title,
            secondaryMessage = content,
            primaryAction = CallToAction(name = buttonText, action = { close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) }))
    }

    /**
     * Expired offers two buttons: exit only closes, while the second closes and starts a new
     * application.
     */
    fun showApplicationExpiredError() {
        terminated = true
        val title = getString(R.string.ntb_status_expired_title)
        val content = getString(R.string.ntb_status_expired_content)
        val buttonText = getString(R.string.button_exit)
        val primaryAction = CallToAction(name = buttonText, action = { close(CloseAction.CLOSE_ONLY) })
        val secondaryButtonText = getString(R.string.button_start_application)
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            message = title,
            secondaryMessage = content,
            primaryAction = primaryAction,
            secondaryAction = CallToAction(name = secondaryButtonText, action = { close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) }))
    }

    /**
     * Uses the info icon, and exit closes the flow and opens a new application. The lookup variant
     * below differs only in its content text.
     */
    fun showResidentialAddressMismatchError() {
        terminated = true
        val title = getString(R.string.bos_error_residential_address_mismatch_title)
        val content = getString(R.string.bos_error_residential_address_mismatch_content)
        val buttonText = getString(R.string.button_exit)
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_status_info_64,
            message = title,
            secondaryMessage = content,
            primaryAction = CallToAction(name = buttonText, action = { close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) }))
    }

    fun showResidentialAddressMismatchLookupError() {
        terminated = true
        val title = getString(R.string.bos_error_residential_address_mismatch_title)
        val content = getString(R.string.bos_error_residential_address_mismatch_content_customer_look_up)
        val buttonText = getString(R.string.button_exit)
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_status_info_64,
            message = title,
            secondaryMessage = content,
            primaryAction = CallToAction(name = buttonText, action = { close(CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION) }))
    }

    /**
     * The default message is read with getString when the call is made, which needs an attached
     * fragment. Unlike the screens above, this does not set terminated, and the retry lambda runs
     * on every click.
     */
    fun showRetryErrorState(message: CharSequence? = getString(R.string.error_loading_page), retry: () -> Unit) {
        showErrorState(
            icon = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            message = getString(R.string.error_default_title),
            secondaryMessage = message,
            primaryAction = CallToAction(
                name = getString(R.string.button_try_again),
                action = retry
            )
        )
    }

    /**
     * Maps a configured CTA type to a close action: EXIT to CLOSE_ONLY and RESUME_APPLICATION to
     * CLOSE_AND_RESUME_APPLICATION. Any other type yields a lambda that does nothing when clicked.
     */
    private fun createAction(ctaType: CtaType): () -> Unit {
        return when(ctaType) {
            CtaType.EXIT -> {
                { close(CloseAction.CLOSE_ONLY) }
            }
            CtaType.RESUME_APPLICATION -> {
                { close(CloseAction.CLOSE_AND_RESUME_APPLICATION) }
            }
            else -> {
                {}
            }
        }
    }

    private fun enableActions() {
        errorProgressLayout?.hide()
        primaryButton?.isEnabled = true
        secondaryButton?.isEnabled = true
    }

    private fun disableActions() {
        errorProgressLayout?.show()
        primaryButton?.isEnabled = false
        secondaryButton?.isEnabled = false
    }

    /**
     * These overrides forward OnboardingView calls to the host activity through navigator, so each
     * one throws when the fragment is detached.
     */
    override fun showSnackBarMessage(message: String, type: ToastHelper.ToastType, duration: Int) {
        navigator.showSnackBarMessage(message, type, duration)
    }

    override fun refresh() {
        navigator.refresh()
    }

    override fun getStepView(step: ApplicationStep): io.reactivex.Completable {
        return navigator.getStepView(step)
    }

    /**
     * Success is ignored and failure is only logged. The subscription is cleared in onStop, so if
     * the fragment stops first, the outcome is dropped.
     */
    fun finishApplication() {
        getStepView(ApplicationStep.APPLICATION_FINISHED).subscribe({
        }, { throwable ->
            timber.log.Timber.e(throwable, "Failed to exit")
        }).addTo(disposables)
    }

    override fun getStepState(): io.reactivex.Single<ApplicationStep> {
        return navigator.getStepState()
    }

    /**
     * Completes when the step-state Single succeeds, discarding the step, and fails with the
     * Single's error. The Completable is returned for the caller to subscribe to.
     */
    fun openNextPage(): io.reactivex.Completable = getStepState().ignoreElement()

    override fun getSubmitApplicationResponse(): NtbSubmitApplicationResponse? {
        return navigator.getSubmitApplicationResponse()
    }

    override fun onApplicationSubmitted(confirmation: NtbSubmitApplicationResponse, isAssessRecommended: Boolean) {
        navigator.onApplicationSubmitted(confirmation, isAssessRecommended)
    }

    override fun close(closeType: CloseAction) {
        navigator.close(closeType)
    }

    /**
     * Subclasses may override this. The base version returns the flag set by the error screens and
     * setTerminated.
     */
    open fun isTerminated(): Boolean {
        return terminated
    }

    protected fun setTerminated(terminated: Boolean) {
        this.terminated = terminated
    }

    /**
     * moveToDashboard runs straight away and does not wait for getStepView. If getStepView fails,
     * openDashboard is also called.
     */
    fun onClickGotoDashboard() {
        // The subscription sits in disposables, so an onStop before getStepView finishes also
        // drops the fallback openDashboard call. moveToDashboard is skipped when the host is not a
        // BaseActivity.
        getStepView(ApplicationStep.APPLICATION_FINISHED).subscribe({
        }, { throwable ->
            timber.log.Timber.e(throwable, "Failed to finish before going to dashboard")
            (activity as? ApplicationFlowView)?.openDashboard()
        }).addTo(disposables)
        (activity as? BaseActivity)?.moveToDashboard()
    }

    /**
     * The flow members of ApplicationStepView screens go to the host activity, which must be an
     * ApplicationFlowView.
     */
    fun openDashboard() = (requireActivity() as ApplicationFlowView).openDashboard()

    /**
     * These casts throw when the host is not an ApplicationFlowView. onClickGotoDashboard, by
     * contrast, skips openDashboard for other hosts.
     */
    fun showSteps(action: List<ApplicationStep>) = (requireActivity() as ApplicationFlowView).showSteps(action)

    fun showNotFoundStep() = (requireActivity() as ApplicationFlowView).showNotFoundStep()

    /**
     * As a data class, its equality includes the lambda, which compares by reference.
     */
    data class CallToAction(val name: String, val action: () -> Unit)

    companion object {

        // Companion values are initialised once, so every fragment of this type shares these
        // Transition instances.
        private val fadeInTransition: Transition = Fade()
            .setDuration(500L)
            .setInterpolator(DecelerateInterpolator())

        private val fadeOutTransition: Transition = Fade()
            .setDuration(300L)
            .setInterpolator(AccelerateInterpolator())

        val enterTransitionValue: Transition = fadeInTransition

        val returnTransitionValue: Transition = fadeOutTransition

        // Exit reuses the return fade and reenter reuses the enter fade, so the four transition
        // slots share two Transition objects.
        val exitTransitionValue: Transition = returnTransitionValue

        val reenterTransitionValue: Transition = enterTransitionValue
    }
}
