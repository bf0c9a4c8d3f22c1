/*
 * Hosts a multi-step recovery flow as the RecoverStepsView of an injected
 * RecoverStepBasePresenter, showing one step fragment at a time in fragment_container. The
 * subclass builds the fragments through createStepFragment and receives the optional mac extra
 * through setMacAddress before super.onCreate. The presenter is attached on resume and detached on
 * pause. It calls back to swap fragments with forward or backward slides, update the progress bar
 * and title, toggle the header icon, and pass next clicks to the current fragment. Fragments are
 * tagged with step.toString() so that later calls can find the one already shown.
 */
package app.recover.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.HamburgerArrowDrawable
import app.util.setVisibleIf
import au.com.valrevan.ProgressStepsLayout
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.view.BaseActivity
import hq.RecoverStepBasePresenter
import javax.inject.Inject
import navigation.NextClickListener
import recover.RecoverStepsView
import resource.R

abstract class RecoverStepsActivity<T : Any> : BaseActivity(), RecoverStepsView {

    @Inject
    lateinit var presenter: RecoverStepBasePresenter

    /**
     * Assigned by the subclass; reading requireComponent before that assignment throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var component: T
    val requireComponent: T get() = component

    /**
     * Icon shown in img_back. It is only created in onCreate, so setNextEnabled must not be called
     * before then.
     */
    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable

    /**
     * Resolved on first access and cached; valid only after setContentView has run.
     */
    val progressBar: ProgressStepsLayout by lazy { findViewById<ProgressStepsLayout>(R.id.progress_bar) }
    val imgBack: ImageView by lazy { findViewById<ImageView>(R.id.img_back) }
    val txtNext: TextView by lazy { findViewById<TextView>(R.id.btn_progress_next) }
    val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txt_title) }

    /**
     * Builds the fragment for a step; callers tag it with the step's toString() so
     * findFragmentForStep can locate it later.
     */
    abstract fun createStepFragment(step: RecoverStep): Fragment

    abstract fun setMacAddress(mac: String?)

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // extras
        val mac = intent.extras?.getString("mac")
        // Called before super.onCreate, so the subclass has the extra before any base setup or
        // layout inflation.
        setMacAddress(mac)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_steps)

        findViewById<View>(R.id.img_back).setOnClickListener { onImageBackClick(it) }
        // The next button does not touch a fragment directly; it goes through
        // presenter.showCurrentStep.
        findViewById<View>(R.id.btn_progress_next).setOnClickListener { onSecondaryClick(it) }

        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(R.dimen.footer_layout),
            ContextCompat.getColor(this, R.color.accent),
            resources.getDimensionPixelOffset(R.dimen.header_layout))
        // The icon is rotated by 270 degrees and starts in the cross state before any step is
        // shown; setNextEnabled later animates it between the cross and the arrow.
        animatedCloseToTopDrawable.setRotationDegrees(270)
        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)

        // The enter transition is held back and is only started by hideKeyboard, which is posted
        // to run about 100 ms later.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({ hideKeyboard() }, 100)
    }

    private fun onImageBackClick(view: View) {
        presenter.onBackPressed()
    }

    private fun onSecondaryClick(view: View) {
        presenter.showCurrentStep()
    }

    private fun hideKeyboard() {
        ActivityCompat.startPostponedEnterTransition(this)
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
     * Finds a fragment by the same step.toString() tag used when fragments are added, so two steps
     * with equal strings would resolve to the same fragment.
     */
    private fun findFragmentForStep(step: RecoverStep): Fragment? = supportFragmentManager.findFragmentByTag(step.toString())

    private fun stepTag(step: RecoverStep): String = step.toString()

    override fun setProgressVisible(visible: Boolean) {
        txtNext.setVisibleIf(visible)
    }

    /**
     * Replaces the container with a new fragment for nextStep using the forward slide animations;
     * updateSteps does the mirror image for going back.
     */
    override fun showInitialSteps(currentStep: RecoverStep, nextStep: RecoverStep, steps: List<RecoverStep>) {
        val nextFragment = createStepFragment(nextStep)
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_next, R.anim.slide_out_next, R.anim.slide_in_next, R.anim.slide_out_next)
            .replace(R.id.fragment_container, nextFragment, stepTag(nextStep))
            .commit()
    }

    override fun showEmptyState() {
        // Confirms before leaving: "leave" calls presenter.onCloseClicked, while "close" only
        // dismisses the dialog.
        showErrorDialog(
            "Unlock ${resources.getString(R.string.macbook_name)}",
            "Are you sure you want to leave?\nYour progress won't be saved.",
            "leave" to { _: DialogInterface ->
                presenter.onCloseClicked()
            },
            "close" to { _: DialogInterface -> })
    }

    /**
     * Does nothing if no fragment carries this step's tag, or if that fragment does not implement
     * NextClickListener.
     */
    override fun showCurrentStep(matchingStep: RecoverStep) {
        findFragmentForStep(matchingStep)?.let {
            if (it is NextClickListener) {
                it.onClickNext()
            }
        }
    }

    override fun showSubtitle(title: String) {
        txtTitle.text = title
    }

    override fun hideProgress() {
        this.hideProgressDialog()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun showProgress(stepIndex: Int, totalSteps: Int) {
        // Converts the zero-based index to a one-based position, so index 0 of 5 steps displays as
        // step 1 of 5.
        progressBar.updateProgress(stepIndex + 1, totalSteps)
    }

    override fun showSteps(matchingStep: RecoverStep, steps: List<RecoverStep>) {
        val fragment = createStepFragment(matchingStep)
        // A fragment is added only when none is tagged for this step yet, so repeated calls for
        // the step already shown keep the existing instance; this path sets no animation.
        if (findFragmentForStep(matchingStep) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, matchingStep.toString())
                .commit()
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        // true animates the header icon to the cross, and false animates it to the arrow.
        if (enabled) {
            animatedCloseToTopDrawable.animateToCross()
        } else {
            animatedCloseToTopDrawable.animateToArrow()
        }
    }

    override fun updateSteps(currentStep: RecoverStep, previous: RecoverStep, steps: List<RecoverStep>) {
        val previousFragment = createStepFragment(previous)
        // Uses the backward slide animations. Nothing is added to the back stack, because back
        // navigation goes through onBackPressed to the presenter.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_previous, R.anim.slide_out_previous, R.anim.slide_in_previous, R.anim.slide_out_previous)
            .replace(R.id.fragment_container, previousFragment, stepTag(previous))
            .commit()
    }

    companion object RecoverArgs {
        /**
         * Writes only mac, and only when it is non-null; onCreate reads it back with getString,
         * which yields null when the key is absent.
         */
        fun createArgs(mac: String?): Bundle {
            val args = Bundle()
            mac?.let {
                args.putString("mac", it)
            }
            return args
        }
    }

}
