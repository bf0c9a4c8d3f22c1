/*
 * Coordinates the multi-step feedback flow by watching the shared SubmitFeedbackData subject. Each
 * data emission goes, with the current step, to FeedbackStepResolver. The result either starts
 * submission or shows a failure or success screen, or else triggers a forward, backward or
 * same-step view update, and its index is then written into progress. A second subscription on
 * progress updates the button title. Submission calls the feedback repository and then fetches the
 * user, and both outcomes flow back through data with submitInProgress and feedbackSuccessful
 * changed, which closes the loop.
 */
package app.feedback.presenter

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.feedback.status.StatusFragment
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import au.com.afg.R
import au.com.valrevan.feedback.model.SubmitFeedbackData
import au.com.valrevan.feedback.model.SubmitFeedbackStep
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import au.com.valrevan.repository.user.model.User
import feedback.SubmitFeedbackView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

class FeedbackStepPresenter(
        private val analytics: AnalyticsTracker,
        private val data: BehaviorSubject<SubmitFeedbackData>,
        private val uiScheduler: Scheduler,
        private val feedbackRepository: FeedbackRepository,
        private val userRepository: UserRepository
) : FeedbackStepPresenterBase() {

    /**
     * Index into steps of the current step. It starts at 0 (RATING) and is changed by data
     * emissions and by back presses.
     */
    val progress: BehaviorSubject<Int> = BehaviorSubject.createDefault(DEFAULT_POSITION)

    /**
     * Order matters, because comparing indices decides whether a change is shown as a forward
     * transition or a backward change.
     */
    val steps = listOf(
            SubmitFeedbackStep.RATING,
            SubmitFeedbackStep.LIKE,
            SubmitFeedbackStep.DISLIKE,
            SubmitFeedbackStep.SUBMIT_IN_PROGRESS,
            SubmitFeedbackStep.SUBMIT_SUCCESS,
            SubmitFeedbackStep.SUBMIT_FAILURE
    )
    /**
     * Name used in the success title; it stays empty until loadUser succeeds.
     */
    val userName: BehaviorSubject<String> = BehaviorSubject.createDefault(EMPTY)

    override fun onAttach(view: SubmitFeedbackView) {
        super.onAttach(view)
        // Both subscriptions are registered through addToComposite in their onSubscribe.
        observeData()
        observeProgress()
    }

    private fun observeData() {
        data.observeOn(uiScheduler).subscribe(object : SwallowingObserver<SubmitFeedbackData>(analytics) {
            override fun onNext(it: SubmitFeedbackData) {
                // Falls back to index 0 if progress holds no value.
                val currentStepIndex = progress.getValue() ?: 0
                val currentStep = steps[currentStepIndex]
                // For example, on RATING (index 0) with a rating now set, the resolver returns
                // LIKE (index 1), and 1 > 0 shows a forward transition.
                val nextStep = FeedbackStepResolver.resolveStep(it, currentStep)
                val nextStepIndex = steps.indexOf(nextStep)
                when (nextStep) {
                    // The submit and result steps start work or show a status screen instead of a
                    // step animation.
                    SubmitFeedbackStep.SUBMIT_IN_PROGRESS -> submitFeedback()
                    SubmitFeedbackStep.SUBMIT_FAILURE -> showFailure()
                    SubmitFeedbackStep.SUBMIT_SUCCESS -> showSuccess()
                    else -> {
                        if (nextStepIndex > currentStepIndex) {
                            view?.showStepTransition(currentStep, nextStep, steps)
                        } else if (nextStepIndex < currentStepIndex) {
                            view?.showStepChange(currentStep, nextStep, steps)
                        } else {
                            // Same index, as when an emission without a rating resolves back to
                            // RATING, just renders the current step.
                            view?.showSteps(currentStep, steps)
                        }
                    }
                }
                // Progress is updated for every resolved step, including SUBMIT_IN_PROGRESS and
                // the result steps, which showCurrentStep and onBackPressed later read.
                progress.onNext(nextStepIndex)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                d.addToComposite()
            }
        })
    }

    private fun observeProgress() {
        progress.observeOn(uiScheduler).subscribe(object : SwallowingObserver<Int>(analytics) {
            override fun onNext(progress: Int) {
                showButtonTitle(progress)
            }

            private fun showButtonTitle(progress: Int) {
                view?.run {
                    // The button title comes from the step at the new index, resolved with the
                    // view's resources.
                    showTitle(steps[progress].getBtnTitle(getResources()))
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                d.addToComposite()
            }
        })
    }

    /**
     * The primary button carries action 1, which onStepAction turns into a retry by re-publishing
     * data with submitInProgress true and feedbackSuccessful cleared.
     */
    fun showFailure() {
        val statusData = StatusFragment.StatusData(
                title = "Sorry, something went wrong",
                lottieImageName = R.raw.lottie_status_warning_64,
                isSuccess = false,
                subtitle = "An unexpected error has occurred. Please try again.",
                btnPrimary = StatusFragment.StatusBtn("Try again", 1)
        )
        view?.showStepResult(statusData)
    }

    fun showSuccess() {
        val title = StringBuilder()
        title.append("Thanks")
        // A non-empty name N gives "Thanks, N." and an empty name gives just "Thanks".
        if (userName.requireValue().isNotEmpty()) {
            title.append(", ")
            title.append(userName.getValue())
            title.append(".")
        }
        // The Close button carries action 0, which onStepAction maps to showing the content again.
        val statusData = StatusFragment.StatusData(
                title = title.toString(),
                isSuccess = true,
                subtitle = "Your feedback helps us continually improve our customer experience. We release new features regularly, keep an eye out for what’s new notifications when you log in.",
                btnPrimary = StatusFragment.StatusBtn("Close", 0)
        )
        view?.showStepResult(statusData)
    }

    /**
     * Runs only after a successful submission, and both branches mark the data successful, so a
     * failed user fetch only leaves the name out of the title.
     */
    private fun loadUser() {
        userRepository.fetchUser()
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<User>(analytics) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        data.onNext(data.requireValue().copy(
                                submitInProgress = false,
                                feedbackSuccessful = true
                        ))
                    }

                    override fun onSuccess(it: User) {
                        // Prefers preferredName, then firstName, and otherwise uses an empty
                        // string, which drops the name from the title.
                        userName.onNext(it.preferredName ?: it.firstName ?: "")
                        data.onNext(data.requireValue().copy(
                                submitInProgress = false,
                                feedbackSuccessful = true
                        ))
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }
                })
    }

    private fun submitFeedback() {
        // Submits only when a rating exists, sending empty strings for missing like or dislike
        // text.
        data.requireValue().run {
            rating?.let {
                view?.showProgressDialog(null)
                // On error the dialog is hidden and data is marked unsuccessful, which the
                // resolver maps from SUBMIT_IN_PROGRESS to SUBMIT_FAILURE. On completion the user
                // is loaded before success is published.
                feedbackRepository.giveFeedback(rating, like.orEmpty(), dislike.orEmpty(), contactMe)
                        .observeOn(uiScheduler)
                        .subscribe(analytics = analytics, onError = {
                            view?.hideProgressDialog()
                            data.onNext(data.requireValue().copy(
                                    submitInProgress = false,
                                    feedbackSuccessful = false
                            ))
                        }, onComplete = {
                    view?.hideProgressDialog()
                    loadUser()
                })
            }
        }
    }

    /**
     * Action codes come from the status buttons: 0 (Close) shows the content and 1 (Try again)
     * re-submits, which the resolver maps from SUBMIT_FAILURE to SUBMIT_IN_PROGRESS. Other values
     * are ignored.
     */
    override fun onStepAction(action: Int) {
        when (action) {
            0 -> view?.showContent()
            1 -> data.onNext(data.requireValue().copy(
                    submitInProgress = true,
                    feedbackSuccessful = null
            ))
        }
    }

    override fun onClose() {
        view?.showContent()
    }

    override fun showCurrentStep() {
        val currentStepIndex = progress.requireValue()
        val currentStep = steps[currentStepIndex]
        view?.showStep(currentStep)
    }

    /**
     * From a result step, or from the first step, it returns to the content. Otherwise it steps
     * back one index, for example from DISLIKE (2) to LIKE (1), and shows the change and updates
     * progress only while a view is attached.
     */
    override fun onBackPressed() {
        val currentStepIndex = progress.requireValue()
        val currentStep = steps[currentStepIndex]
        // Equals currentStepIndex, because steps holds no duplicates.
        var previousStepIndex = steps.indexOf(currentStep)
        when {
            currentStep == SubmitFeedbackStep.SUBMIT_FAILURE || currentStep == SubmitFeedbackStep.SUBMIT_SUCCESS -> {
                view?.showContent()
            }
            previousStepIndex == 0 -> {
                view?.showContent()
            }
            else -> {
                previousStepIndex -= 1
                view?.run {
                    showStepChange(steps[currentStepIndex], steps[previousStepIndex], steps)
                    progress.onNext(previousStepIndex)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
        private const val EMPTY = ""
    }
}
