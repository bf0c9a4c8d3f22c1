/*
 * Base activity for the password recovery flow, hosting one step fragment at a time in frameStep.
 * The injected BaseRecoverPresenter drives it through the RecoverStepsScreenView callbacks. The
 * presenter is attached in onResume and detached in onPause. The presenter also saves and restores
 * its own state with the activity's bundle, so it can resume a step after recreation. Step
 * fragments are tagged with their step's string form so that later callbacks can find them.
 * Subclasses provide the fragments, initViews and the component.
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
import app.onboarding2.BaseRecoverPresenter
import app.resources.HamburgerArrowDrawable
import app.util.setVisibleIf
import au.com.valrevan.ProgressStepsLayout
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.view.BaseActivity
import javax.inject.Inject
import navigation.NextClickListener
import recover.view.RecoverStepsScreenView
import resource.ids.R

abstract class RecoverPasswordBase<T : Any>: BaseActivity(), RecoverStepsScreenView {

    @Inject
    lateinit var presenter: BaseRecoverPresenter
    /**
     * Subclasses set this, and provideComponent returns it. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: T
    fun provideComponent(): T = component

    /**
     * These views are public and looked up on first access, so they must not be read before
     * setContentView in onCreate.
     */
    val progressBar: ProgressStepsLayout by lazy { findViewById<ProgressStepsLayout>(R.id.progressBar) }
    val imgBack: ImageView by lazy { findViewById<ImageView>(R.id.imgBack) }

    val txtNext: TextView by lazy { findViewById<TextView>(R.id.txtNext) }
    val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txtTitle) }

    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable

    abstract fun createStepFragment(step: RecoverStep): Fragment
    abstract fun initViews()

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    /**
     * Tapping Next asks the presenter to refresh the current step instead of advancing here.
     */
    private fun onNextClicked(view: View) {
        presenter.refreshStep()
    }

    /**
     * Looked up lazily like the other views; nothing in this class reads it.
     */
    val backgroundImage: ImageView by lazy { findViewById<ImageView>(R.id.imgBackground) }

    override fun setButtonsEnabled(enabled: Boolean) {
        txtNext.setVisibleIf(enabled)
    }

    /**
     * Forward move with left-slide animations. No back stack entry is added, so the presenter
     * handles going back through showStepTransition.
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
     * trimMargin strips everything up to the margin bar, so the second sentence starts on its own
     * line without indentation. "leave" calls presenter.onClose, and "close" only dismisses the
     * dialog.
     */
    override fun onStepsLoaded() {
        showErrorDialog("Recover password", """Are you sure you want to leave?
                |Your progress won't be saved.""".trimMargin(),
                "leave" to { _: DialogInterface -> presenter.onClose() },
                "close" to { _: DialogInterface -> }
        )
    }

    private fun getFragmentByStep(step: RecoverStep): Fragment? {
        return supportFragmentManager.findFragmentByTag(stepTag(step))
    }

    private fun stepTag(step: RecoverStep) = "$step"

    /**
     * The Next click is forwarded only if the tagged fragment exists and implements
     * NextClickListener.
     */
    override fun showStep(matchingStep: RecoverStep) {
        (getFragmentByStep(matchingStep) as? NextClickListener)?.onClickNext()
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
     * Converts the zero-based index for display: current 2 with total 5 shows step 3 of 5.
     */
    override fun showProgress(current: Int, total: Int) {
        progressBar.updateProgress(current + 1, total)
    }

    /**
     * Skips the transaction when a fragment with this tag is already present, for example one
     * restored after recreation. The freshly built fragment is then unused.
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
     * initViews runs before super.onCreate and before the layout exists. The lazy view fields are
     * first read after setContentView, which keeps their lookups valid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViews()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_pass)
        imgBack.setOnClickListener { onBackClicked(it) }
        txtNext.setOnClickListener { onNextClicked(it) }

        animatedCloseToTopDrawable = HamburgerArrowDrawable(
                strokeWidth = resources.getDimensionPixelOffset(R.dimen.FOOTER_LAYOUT),
                color = ContextCompat.getColor(this, R.color.iconTint),
                barSize = resources.getDimensionPixelOffset(R.dimen.HEADER_LAYOUT)
        )
        animatedCloseToTopDrawable.setRotationDegrees(270)

        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)
        // The enter transition stays postponed until finishAfterDelay releases it 100 ms later on
        // the handler.
        ActivityCompat.postponeEnterTransition(this)

        handler.postDelayed({ finishAfterDelay()}, 100)
        // savedInstanceState is null on a fresh launch and holds what saveInstanceState wrote
        // after a recreation.
        presenter.restoreInstanceState(savedInstanceState)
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
     * Without a super call, the presenter alone decides what back does; onRetry is where this
     * class calls finish.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Backward move: the previous step's fragment enters with right-slide animations.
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
        ActivityCompat.startPostponedEnterTransition( this@RecoverPasswordBase)
    }

    /**
     * The presenter's state goes into the same bundle that onCreate later passes to
     * restoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    companion object
}
