/*
 * Base activity for a step-by-step recovery screen whose steps are fragments swapped inside
 * frameStep. The injected DetailsPresenter drives it. The presenter gets this view in onResume and
 * loses it in onPause. In between, it calls the RecoverStepsView methods here to show a step,
 * slide forward or back, and update the progress and title. Each step fragment is tagged with its
 * step's string form, which is how later calls find it again. Subclasses supply the step
 * fragments, initViews and the component.
 */
package app.auth.flow

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.onboarding2.DetailsPresenter
import app.resources.HamburgerArrowDrawable
import app.util.setVisibleIf
import au.com.valrevan.ProgressStepsLayout
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.view.BaseActivity
import javax.inject.Inject
import navigation.NextClickListener
import recover.view.RecoverStepsView
import resource.ids.R

abstract class RecoverMacBase<T : Any> : BaseActivity(), RecoverStepsView {

    /* LAYOUT VIEWS */
    private val progressBar: ProgressStepsLayout by lazy { findViewById<ProgressStepsLayout>(R.id.progressBar) }
    private val imgBack: ImageView by lazy { findViewById<ImageView>(R.id.imgBack) }

    private val txtNext: TextView by lazy { findViewById<TextView>(R.id.txtNext) }
    private val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txtTitle) }

    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable

    @Inject
    lateinit var presenter: DetailsPresenter
    /**
     * Subclasses set this, and provideComponent reads it. As a lateinit property, reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var component: T
    fun provideComponent(): T = component

    abstract fun createStepFragment(step: RecoverStep): Fragment
    abstract fun initViews()

    override fun setButtonsEnabled(enabled: Boolean) {
        txtNext.setVisibleIf(enabled)
    }

    /**
     * Forward move: the next step's fragment replaces the current one with left-slide animations.
     * No back stack entry is added, so going back relies on the presenter calling
     * showStepTransition.
     */
    override fun showStepChange(currentStep: RecoverStep, nextStep: RecoverStep, steps: List<RecoverStep>) {
        val nextFrag = createStepFragment(nextStep)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit,
                        R.anim.slide_left_enter, R.anim.slide_left_exit)
                .replace(R.id.frameStep,
                        nextFrag,
                        stepTag(nextStep))
                .commit()
    }

    /**
     * Confirmation dialog: "yes" calls presenter.onDayFocus, and "no" only dismisses it.
     */
    override fun onStepsLoaded() {
        showErrorDialog("Recover mac", "Are you sure you want to stop?",
                "yes" to { _: DialogInterface -> presenter.onDayFocus() },
                "no" to { _: DialogInterface -> }
        )
    }

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun getFragmentByStep(step: RecoverStep): Fragment? {
        return supportFragmentManager.findFragmentByTag(stepTag(step))
    }

    /**
     * Steps whose string forms are equal share a tag, so getFragmentByStep cannot tell them apart.
     */
    private fun stepTag(step: RecoverStep) = "$step"

    /**
     * The Next click reaches the step's fragment only if that fragment is present and implements
     * NextClickListener; otherwise nothing happens.
     */
    override fun showStep(matchingStep: RecoverStep) {
        (getFragmentByStep(matchingStep) as? NextClickListener)?.onClickNext()
    }

    private fun onNextClicked(view: View) {
        presenter.onMonthFocus()
    }

    override fun showError(title: String) {
        txtTitle.text = title
    }

    override fun onRetry() {
        finish()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * current is zero-based: current 0 with total 4 displays as step 1 of 4.
     */
    override fun showProgress(current: Int, total: Int) {
        progressBar.updateProgress(current + 1, total)
    }

    /**
     * No transaction runs if a fragment with this tag already exists, for example one the fragment
     * manager restored after recreation. In that case the fragment just built is dropped.
     */
    override fun showSteps(matchingStep: RecoverStep, steps: List<RecoverStep>) {
        val step = createStepFragment(matchingStep)
        if (getFragmentByStep(matchingStep) != null) return
        supportFragmentManager.beginTransaction()
                .replace(R.id.frameStep, step, "$matchingStep")
                .commit()
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            animatedCloseToTopDrawable.animateToCross()
        } else {
            animatedCloseToTopDrawable.animateToArrow()
        }
    }

    /**
     * initViews runs before super.onCreate and setContentView, so no layout exists yet for it to
     * look views up in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViews()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_mac)
        findViewById<View>(R.id.imgBack).setOnClickListener { onBackClicked(it) }
        findViewById<View>(R.id.txtNext).setOnClickListener { onNextClicked(it) }

        animatedCloseToTopDrawable = HamburgerArrowDrawable(
                strokeWidth = resources.getDimensionPixelOffset(R.dimen.FOOTER_LAYOUT),
                color = ContextCompat.getColor(this, R.color.iconTint),
                barSize = resources.getDimensionPixelOffset(R.dimen.HEADER_LAYOUT)
        )
        animatedCloseToTopDrawable.setRotationDegrees(270)

        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)
        // The enter transition is held back and released 100 ms later, when the handler runs
        // finishAfterDelay. Despite its name, that method only starts the postponed transition and
        // does not finish the activity.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({ finishAfterDelay()}, 100)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * super is not called, so back never closes the activity by itself; the presenter decides what
     * happens.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Backward move: the previous step's fragment comes in with right-slide animations under its
     * own tag.
     */
    override fun showStepTransition(currentStep: RecoverStep, previous: RecoverStep, steps: List<RecoverStep>) {
        val prevFrag = createStepFragment(previous)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_right_exit,
                        R.anim.slide_right_enter, R.anim.slide_right_exit)
                .replace(R.id.frameStep,
                        prevFrag,
                        stepTag(previous))
                .commit()
    }

    private fun finishAfterDelay() {
        ActivityCompat.startPostponedEnterTransition( this@RecoverMacBase)
    }
}
