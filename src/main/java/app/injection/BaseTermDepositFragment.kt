/*
 * Base fragment for one step of a term deposit flow. It reads its FlowStep from the arguments,
 * hands the StepsViewModel to the subclass's presenter, and renders the presenter's LiveData into
 * the header, footer, progress and error layouts. onViewCreated sets the view model and renderer
 * provider before it starts observing, so the observers can render. Each onResume asks the
 * presenter to rebuild the step items and bottom buttons, and the results come back through those
 * observers.
 */
package app.injection

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import au.com.afg.offers.R
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.getModelItemRenderer
import au.com.valrevan.modelitem.core.renderItem
import au.com.valrevan.modelitem.core.renderItems
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.beginTransition
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show
import app.modelitem.getOffsetModelItemRendererProvider
import app.termdeposit.ButtonClickListener
import app.termdeposit.StepsViewModel
import app.termdeposit.TermDepositStepViewModel
import app.termdeposit.flow.FlowStep
import app.ui.helpers.attachScrollEffects
import app.util.KeyboardHelper
import app.util.ViewModelFactory
import app.util.setVisibleIf
import javax.inject.Inject

abstract class BaseTermDepositFragment : MvpFragment(), ButtonClickListener {

    @Inject
    lateinit var termDepositViewModelFactory: ViewModelFactory<StepsViewModel>
    /**
     * Created lazily on first read, which happens in onViewCreated, so the factory must be
     * injected before then; viewModels scopes it to this fragment by default.
     */
    private val viewModel: StepsViewModel by viewModels { termDepositViewModelFactory }
    /**
     * Assigned in onViewCreated; the observers read it, so reading it before that throws.
     */
    lateinit var modelItemRendererProvider: ModelItemRendererProvider

    /**
     * These getters look the view up again on every read, so they return null before the view
     * exists or after it is destroyed.
     */
    private val toolbarBackgroundContent get() = view?.findViewById<View>(R.id.toolbar_background_content)
    private val toolbarContent get() = view?.findViewById<View>(R.id.toolbar_content)
    private val backArrow get() = view?.findViewById<ImageView>(R.id.img_back_arrow)
    private val titleView get() = view?.findViewById<TextView?>(R.id.txt_title)
    private val progressBar get() = view?.findViewById<FrameLayout>(R.id.layout_progress_bar)
    private val contentLayout get() = view?.findViewById<ConstraintLayout>(R.id.layout_content)
    private val errorStateLayout get() = view?.findViewById<ViewGroup>(R.id.layout_error_state)
    private val toolbarBackground get() = view?.findViewById<View>(R.id.toolbar_background)
    private val headerLayout get() = view?.findViewById<LinearLayout>(R.id.layout_header)
    private val footerLayout get() = view?.findViewById<LinearLayout>(R.id.layout_footer)
    private val scrollBody get() = view?.findViewById<NestedScrollView>(R.id.scroll_body)

    abstract val presenter: TermDepositStepViewModel

    open fun isBackEnabled(): Boolean = false

    /**
     * Falls back to NOT_FOUND when there are no arguments or the stored value is not a FlowStep.
     */
    val flowStep: FlowStep
        get() = arguments?.getSerializable("argument_flow_step") as? FlowStep ?: FlowStep.NOT_FOUND

    /**
     * Replaces any existing arguments and returns this for chaining; it must be called before the
     * fragment's state is saved, because setting arguments after that throws.
     */
    fun withFlowStep(flowStep: FlowStep): BaseTermDepositFragment {
        val bundle = Bundle()
        bundle.putSerializable("argument_flow_step", flowStep)
        arguments = bundle
        return this
    }

    fun hideKeyboard(view: View? = null) {
        // Falls back to the fragment's root view, and does nothing while the fragment has no
        // context.
        context?.let { KeyboardHelper.hideKeyboard(it, view ?: getView()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion holds the shared transitions: 500 ms decelerating fade-in for enter and
        // reenter, 300 ms accelerating fade-out for exit and return.
        enterTransition = Companion.enterTransition
        exitTransition = Companion.exitTransition
        reenterTransition = Companion.reenterTransition
        returnTransition = Companion.returnTransition
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the presenter already holds the view model; the
        // results reach the screen through the stepItems and bottomButtons observers.
        presenter.updateStepItems(flowStep)
        presenter.updateBottomButtons(flowStep, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before observeViewModel and onResume, which depend on the presenter
        // having its view model.
        presenter.termDepositApplicationViewModel = viewModel
        modelItemRendererProvider = layoutInflater.getOffsetModelItemRendererProvider()

        setupScrollBehavior()

        animateToolbar()

        observeViewModel()
    }

    private fun animateToolbar() {
        // Moves the toolbar below the status bar with a margin; the content also takes the side
        // insets.
        toolbarBackgroundContent?.applySystemInsets(top = true, topAsMargin = true)
        toolbarContent?.applySystemInsets(left = true, top = true, right = true, topAsMargin = true)
    }

    private fun observeViewModel() {
        // Observers follow the view lifecycle, so they stop when the view is destroyed. The root
        // view must be a ViewGroup for beginTransition.
        presenter.stepItems.observe(viewLifecycleOwner) { stepItems ->
            (view as ViewGroup).beginTransition()
            // An empty list hides the header but still renders nothing into it, which clears the
            // old items.
            headerLayout?.let {
                it.setVisibleIf(stepItems.isNotEmpty())
                it.renderItems(modelItemRendererProvider, stepItems)
            }
        }
        presenter.bottomButtons.observe(viewLifecycleOwner) { bottomButtons ->
            (view as ViewGroup).beginTransition()
            footerLayout?.let {
                it.setVisibleIf(bottomButtons.isNotEmpty())
                it.renderItems(modelItemRendererProvider, bottomButtons)
            }
        }
        presenter.loading.observe(viewLifecycleOwner) { loading ->
            progressBar?.setVisibleIf(loading)
        }
        presenter.errorState.observe(viewLifecycleOwner) { errorStateOption ->
            // The content is shown again when there is no error item or no error layout to show it in
            errorStateOption.get()?.let { errorState ->
                contentLayout?.makeInvisible()
                // The error item is rendered into the error layout, and the content is made
                // invisible rather than hidden.
                errorStateLayout?.renderItem(modelItemRendererProvider, errorState)
                errorStateLayout?.show()
            } ?: run {
                contentLayout?.show()
                errorStateLayout?.hide()
                // The renderer is unbound before its views are removed, so the next error renders
                // into an empty layout.
                errorStateLayout?.getModelItemRenderer()?.unbind()
                errorStateLayout?.removeAllViews()
            }
        }
    }

    private fun setupScrollBehavior() {
        // Links the toolbar background and header to scrolling and sends each scroll change to
        // onScrollViewScrollChanged.
        scrollBody.attachScrollEffects(
            toolbarBackground,
            headerLayout,
            resources,
            ::onScrollViewScrollChanged
        )
    }

    open fun onScrollViewScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any scroll closes the keyboard; subclasses that override this should call super to keep
        // that.
        hideKeyboard()
    }

    /**
     * Does nothing here; subclasses that render buttons override it to react to clicks.
     */
    override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
    }

    protected fun setTitle(@StringRes title: Int) {
        // Does nothing when the fragment is detached or the layout has no title view.
        context?.getString(title)?.let {
            titleView?.text = it
        }
    }

    fun setHeaderVisible(reveal: Boolean) {
        // The title and back arrow are shown or hidden together.
        titleView?.setVisibleIf(reveal)
        backArrow?.setVisibleIf(reveal)
    }

    companion object {
        private val enterTransitionDuration: Long = 500

        private val fadeInTransition = Fade().setDuration(enterTransitionDuration).setInterpolator(
            DecelerateInterpolator()
        )

        private val fadeOutTransition = Fade().setDuration(300).setInterpolator(
            AccelerateInterpolator()
        )

        /**
         * These Transition objects live in the companion, so every fragment of this hierarchy
         * shares the same instances.
         */
        private val enterTransition = fadeInTransition
        private val returnTransition = fadeOutTransition
        private val exitTransition = returnTransition
        private val reenterTransition = enterTransition
    }
}
