/*
 * Hosts a multi-step feedback flow that a presenter drives through the SubmitFeedbackView
 * callbacks. onCreate builds the feedback component and injects dependencies before anything else,
 * and the presenter is attached in onResume and detached in onPause. Fragments for the RATING,
 * LIKE and DISLIKE steps are swapped into R.id.frame, each tagged with its step name so it can be
 * found again. Results go into a separate status container. The Done button, toolbar navigation
 * and system back all hand control to the presenter.
 */
package au.com.valrevan.feedback.view.activity

import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import au.com.afg.feedback.R
import au.com.valrevan.feedback.model.SubmitFeedbackFlow
import au.com.valrevan.feedback.model.SubmitFeedbackStep
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.feedback2.ComponentBuilder
import app.feedback2.FeedbackComponent
import app.feedback2.FeedbackModule
import feedback.SubmitFeedbackView
import app.util.getAppComponent
import app.feedback.presenter.FeedbackStepPresenterBase
import app.feedback.status.DislikeQuestionFragment
import app.feedback.status.LikeQuestionFragment
import app.feedback.status.RatingFragment
import app.feedback.status.StatusFragment
import app.common.StatusBarColors.applyStatusBarColors
import javax.inject.Inject

class MedalliaFeedbackActivity : BaseActivity(), SubmitFeedbackView, StatusFragment.StatusListener {

    /**
     * Set by component.injectActivity inside injectDependencies.
     */
    @Inject
    lateinit var presenter: FeedbackStepPresenterBase

    /**
     * Assigned in injectDependencies. Reading it earlier, for example through feedbackComponent(),
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var component: FeedbackComponent

    /**
     * lazy defers the lookup to first use, which must come after setContentView in onCreate.
     */
    private val viewDone by lazy { findViewById<TextView>(R.id.txt_done) }
    val layoutFragmentContainer by lazy { findViewById<FrameLayout>(R.id.layout_status_fragment) }

    override fun showStepChange(currentStep: SubmitFeedbackStep, previous: SubmitFeedbackStep,
                                steps: List<SubmitFeedbackStep>) {
        // Going back shows the previous step's fragment, sliding in from the left. This mirrors
        // showStepTransition, which enters from the right.
        val fragmentPreviousStep = previous.createFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction().replace(R.id.frame, fragmentPreviousStep, fragmentTag(previous))
        // Transitions are set before commit so they are in place when the queued transaction runs.
        fragmentPreviousStep.enterTransition = Slide(Gravity.LEFT).setDuration(700).setInterpolator(DecelerateInterpolator())
        fragmentPreviousStep.exitTransition = Fade().setDuration(200).setInterpolator(AccelerateInterpolator())
        transaction.commit()
    }

    /**
     * Makes the status container visible and shows the result fragment there. The four animations
     * cover enter, exit, pop-enter and pop-exit.
     */
    override fun showStepResult(statusData: StatusFragment.StatusData) {
        layoutFragmentContainer.visibility = View.VISIBLE
        val statusFragment = StatusFragment.newInstance(statusData)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.feedback_status_enter, R.animator.feedback_status_exit,
                        R.animator.feedback_status_enter, R.animator.feedback_status_exit)
                .replace(R.id.layout_status_fragment, statusFragment, "fragment_status")
                .commit()
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar_actionbar
    }

    override fun showTitle(btnTitle: String) {
        viewDone.text = btnTitle
    }

    override fun onButtonAction(action: Int) {
        presenter.onStepAction(action)
    }

    override fun showContent() {
        finishFlow()
    }

    /**
     * Forwards Next only to an existing step fragment that implements SubmitFeedbackFlow.
     * Otherwise nothing happens.
     */
    override fun showStep(matchingStep: SubmitFeedbackStep) {
        (findFragmentByStep(matchingStep) as? SubmitFeedbackFlow)?.let {
            it.onClickNext()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself and the presenter
        // decides what happens.
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that component and presenter are set before the rest of onCreate
        // uses them.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medallia_feedback)
        viewDone.setOnClickListener { presenter.showCurrentStep() }
        val toolbar = toolbar
        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener { presenter.onBackPressed() }
        }
        applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
        // The enter transition is held back and then released 100 ms later through the posted
        // runnable.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({
            ActivityCompat.startPostponedEnterTransition(this)
        }, 100)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter only talks to this view while it is
        // in the foreground.
        presenter.onDetach()
    }

    private fun findFragmentByStep(step: SubmitFeedbackStep): Fragment? {
        // Must use the same tag as fragmentTag. Tags are enum names, for example "RATING".
        return supportFragmentManager.findFragmentByTag(step.toString())
    }

    private fun fragmentTag(step: SubmitFeedbackStep): String {
        return step.toString()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * Only the three input steps have screens. Any submission state throws
     * UnsupportedOperationException.
     */
    fun SubmitFeedbackStep.createFragment(): Fragment = when (this) {
        SubmitFeedbackStep.RATING -> RatingFragment()
        SubmitFeedbackStep.LIKE -> LikeQuestionFragment()
        SubmitFeedbackStep.DISLIKE -> DislikeQuestionFragment()
        else -> throw UnsupportedOperationException("$this not supported here")
    }

    fun feedbackComponent(): FeedbackComponent = component

    override fun onNavigateBack() {
        presenter.onClose()
    }

    override fun showStepTransition(currentStep: SubmitFeedbackStep, nextStep: SubmitFeedbackStep,
                                    steps: List<SubmitFeedbackStep>) {
        val fragmentNextStep = nextStep.createFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction().replace(R.id.frame, fragmentNextStep, fragmentTag(nextStep))
        fragmentNextStep.enterTransition = Slide(Gravity.RIGHT).setDuration(700).setInterpolator(DecelerateInterpolator())
        fragmentNextStep.exitTransition = Fade().setDuration(200).setInterpolator(AccelerateInterpolator())
        transaction.commit()
    }

    fun injectDependencies() {
        // Builds a per-activity component from the app component and a new FeedbackModule.
        component = ComponentBuilder.builder().appComponent(getAppComponent(this)).feedbackModule(FeedbackModule()).build()
        component.injectActivity(this)
    }

    override fun showSteps(matchingStep: SubmitFeedbackStep, steps: List<SubmitFeedbackStep>) {
        // The new fragment is added only when no fragment is already tagged with this step, so an
        // existing one is kept.
        val fragment = matchingStep.createFragment()
        val stepFragment = findFragmentByStep(matchingStep)
        if (stepFragment == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame, fragment, matchingStep.toString())
                    .commit()
        }
    }

    companion object
}
