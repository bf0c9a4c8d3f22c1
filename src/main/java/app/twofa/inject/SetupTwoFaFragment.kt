/*
 * Hosts a two-factor set-up flow. It checks its status argument, attaches an injected presenter
 * with itself as the questionnaire view, and forwards view callbacks to that presenter.
 * openChildFragment swaps child screens into fragmentContainer after a 400 ms Handler delay and
 * keeps the runnable in pendingCommit, so a commit skipped while state is saved is posted again in
 * onResume. Subclasses must be created through newInstance, which stores the status that
 * onAttachToContext later reads and passes to setUserTwoFaStatus. Back navigation pops child
 * entries until one is left, then asks the user to log in again.
 */
package app.twofa.inject

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.MvpFragment
import core.R
import app.twofa.presenter.BaseTwoFaPresenter
import app.twofa.view.TwoFaQuestionnaireView
import javax.inject.Inject
import au.com.valrevan.authentication.view.activity.submitMac

abstract class SetupTwoFaFragment : MvpFragment(), TwoFaQuestionnaireView {

    /**
     * Field-injected and lateinit, so it must be set before onViewCreated calls onAttach on it, or
     * that access throws.
     */
    @Inject
    lateinit var mSetupTwoFaPresenter: BaseTwoFaPresenter

    /**
     * Receives the checked, non-empty status from onAttachToContext before the base attach runs.
     */
    abstract fun setUserTwoFaStatus(userTwoFaStatus: String)

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and
     * every delayed commit runs on that looper.
     */
    private val handler = Handler()

    /**
     * Holds the latest commit runnable until it really commits; the commit itself and
     * onDestroyView clear it.
     */
    private var pendingCommit: Runnable? = null

    override fun onResume() {
        super.onResume()
        // A child transaction held back while state was saved is posted again once resumed.
        pendingCommit?.let {
            // All callbacks are removed first so that only one copy of the pending commit is ever
            // queued.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(it, 400)
        }
    }

    override fun onAttachToContext(context: Context) {
        // A missing key and an empty string both fail at once with RuntimeException. The status is
        // set before super so the subclass already has it during the base attach.
        val status = requireArguments().getString("user_two_fa_status", null)
            ?: throw RuntimeException(
                "userTwoFaStatus null, Please use the newInstance method to start this fragment"
            )
        if (status.isEmpty()) {
            throw RuntimeException(
                "userTwoFaStatus empty, Please use the newInstance method to start this fragment"
            )
        }

        setUserTwoFaStatus(status)

        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragmentSetupTwoFa, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached once the view exists and detached in onDestroyView, so it
        // follows the view's lifecycle.
        mSetupTwoFaPresenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSetupTwoFaPresenter.onDetach()
        // Dropping the queued and pending commits keeps a delayed transaction from running after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        pendingCommit = null
    }

    override fun onStepCompleted() {
        mSetupTwoFaPresenter.loadQuestions()
    }

    override fun onStepFailed() {
        mSetupTwoFaPresenter.onResendClicked()
    }

    fun openChildFragment(
        fragment: Fragment,
        tag: String
    ) {
        // Do not open the start screen again while it is already shown
        if (tag == "tag_start_two_fa") {
            val currentFragment = childFragmentManager.findFragmentById(
                R.id.fragmentContainer
            )
            // A null current fragment, or one with any other tag, falls through and the start
            // screen opens.
            if (currentFragment?.tag == "tag_start_two_fa") {
                return
            }
        }

        // Any earlier queued commit is cancelled, so several calls within 400 ms show only the
        // last fragment.
        handler.removeCallbacksAndMessages(null)
        val commit = Runnable {
            // While state is saved the transaction stays pending until onResume.
            if (childFragmentManager.isStateSaved) return@Runnable
            // Cleared before committing so that onResume does not post this runnable again.
            pendingCommit = null
            val transaction = childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, tag)
                .addToBackStack(tag)
            // Transitions go on the incoming fragment before commit so that they apply to this
            // replace.
            setTransitions(fragment)
            transaction.commit()
        }
        pendingCommit = commit
        handler.postDelayed(commit, 400)
    }

    private fun setTransitions(fragment: Fragment) {
        // Entering slides in from the right and re-entering from the left, while exit and return
        // fade. All four last 700 ms with deceleration.
        fragment.enterTransition = Slide(Gravity.RIGHT).setDuration(700L).setInterpolator(DecelerateInterpolator())
        fragment.returnTransition = Fade().setDuration(700L).setInterpolator(DecelerateInterpolator())
        fragment.exitTransition = Fade().setDuration(700L).setInterpolator(DecelerateInterpolator())
        fragment.reenterTransition = Slide(Gravity.LEFT).setDuration(700L).setInterpolator(DecelerateInterpolator())
    }

    override fun onTimeout() {
        mSetupTwoFaPresenter.onHelpClicked()
    }

    /**
     * Shows a dialog that cannot be cancelled; its only button dismisses it and calls
     * onCancelClicked on the presenter.
     */
    override fun setStep(stringRes: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        builder.setMessage(getResourceString(stringRes))
        builder.setPositiveButton(R.string.requestNewCodeButton) { dialog, _ ->
            dialog.dismiss()
            mSetupTwoFaPresenter.onCancelClicked()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onStepStarted() {
        // The detail string is formatted into the main message as its argument.
        val message = getResourceString(R.string.restartLoginMessage, getResourceString(R.string.restartLoginMessageDetail))
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        builder.setMessage(message)
        builder.setPositiveButton(R.string.requestNewCodeButton) { dialog, _ ->
            dialog.dismiss()
            // The session is cleared before the login action is sent.
            requireBaseActivity.mSessionManager.clearSession()
            requireBaseActivity.submitMac("login", null)
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }

    override fun onDismissed() {
        handleBack()
    }

    override fun dismissQuestionnaire() {
        requireBaseActivity.finishDelayed()
    }

    open fun handleBack() {
        // With one entry or none, popping would empty the container, so the login prompt is shown
        // instead. For example, 2 entries pop to 1, and 1 entry opens the dialog.
        if (childFragmentManager.backStackEntryCount > 1) childFragmentManager.popBackStack() else showLoginRequired()
    }

    /**
     * Cancel only closes the dialog and leaves the current step showing; Login sends the login
     * action.
     */
    fun showLoginRequired() {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        builder.setMessage(getResourceString(R.string.loginRequiredMessage))
        builder.setPositiveButton(R.string.loginButton) { dialog, _ ->
            dialog.dismiss()
            requireBaseActivity.submitMac("login", null)
        }
        builder.setNegativeButton(R.string.cancelButton) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onSubmitStarted() {
        // The set-up is done: like the onboarding's other steps, it ends on the dashboard.
        requireBaseActivity.moveToDashboard()
    }

    override fun onVerified() {
        mSetupTwoFaPresenter.onResendClicked()
    }

    override fun onQuestionAnswered(questionIndex: Int, answer: TwoFaQuestion) {
        mSetupTwoFaPresenter.onQuestionAnswered(questionIndex, answer)
    }

    companion object {

        private val ENTER_ANIMATION = R.anim.enterAnimation
        private val EXIT_ANIMATION = R.anim.exitAnimation

        /**
         * Generic so that callers get their own subclass back. It replaces any arguments with a
         * bundle that holds only the status, and an empty status throws IllegalArgumentException,
         * like the check in onAttachToContext.
         */
        fun <T : SetupTwoFaFragment> newInstance(userTwoFaStatus: String, fragment: T): T {
            require(userTwoFaStatus.isNotEmpty()) { "userTwoFaStatus can not be empty" }
            val args = Bundle()
            args.putString("user_two_fa_status", userTwoFaStatus)
            fragment.arguments = args
            return fragment
        }
    }
}
