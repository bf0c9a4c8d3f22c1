/*
 * Runs the two-factor questionnaire. On attach it refreshes a token, shows the user's status and,
 * for users who are not registered, prefetches the question pool. loadQuestions shows the first
 * question from the cached pool, or fetches the pool first. onQuestionAnswered records each answer
 * by index and moves to the next question until the last one, which leads to a summary with the
 * token and the mobile number. Answers stay in answeredQuestions, so going back prefills earlier
 * choices.
 */
package app.twofa.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.token.TokenProvider
import app.twofa.repository.TwoFaRepository
import app.twofa.view.TwoFaQuestionnaireView
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionPool
import io.reactivex.Scheduler
import resource.ids.R

class TwoFaQuestionPresenter(
    private val analytics: AnalyticsTracker,
    private val mUserTwoFaStatus: String,
    private val mTwoFaRepository: TwoFaRepository,
    private val mUiScheduler: Scheduler,
    private val rsaRepository: TokenProvider,
    private val userRepository: UserRepository) : BaseTwoFaPresenter() {

    private val answeredQuestions: ArrayList<TwoFaQuestion>
    private var currentPool: TwoFaQuestionPool? = null
    private var mobileNumber = ""

    init {
        // The screen view is tracked once per construction, not on each attach.
        analytics.trackScreenView(AnalyticsScreenView("TwoFa"))
        answeredQuestions = arrayListOf()
    }

    override fun onAttach(view: TwoFaQuestionnaireView) {
        super.onAttach(view)
        // The mobile step that follows the questions shows the number from the user's profile.
        subscribe(userRepository.getUserProfile().observeOn(mUiScheduler), analytics) { mobileNumber = it.mobilePhone ?: "" }

        subscribe(rsaRepository.updateToken(view.getHostActivity())
            .observeOn(mUiScheduler)
            .doFinally {
                // doFinally runs whether the token update completes or fails, so the result shows
                // whatever token the provider then holds.
                view.showResult(mUserTwoFaStatus, rsaRepository.getToken())

                if (mTwoFaRepository.isNotRegistered(mUserTwoFaStatus)) {
                    fetchQuestionPool()
                }
            },
            analytics)
    }

    private fun fetchQuestionPool() {
        subscribe(mTwoFaRepository.getTwoFaQuestionPool(rsaRepository.getToken())
            .observeOn(mUiScheduler), analytics) { currentPool = it }
    }

    override fun onCancelClicked() {
        view?.dismissQuestionnaire()
    }

    override fun onHelpClicked() {
        view?.onSubmitStarted()
    }

    override fun onResendClicked() {
        view?.clearSelection()
    }

    override fun loadQuestions() {
        // A cached pool is reused; otherwise the pool is fetched behind a progress dialog and
        // cached on success.
        if (currentPool != null) {
            showQuestion(currentPool!!)
        } else {
            view?.showProgressDialog()
            // Both callbacks check isViewAttached, so a result arriving after detach is dropped,
            // and on error the pool stays null.
            subscribe(mTwoFaRepository.getTwoFaQuestionPool(rsaRepository.getToken())
                .observeOn(mUiScheduler),
                analytics,
                onError = { _ ->
                    if (isViewAttached()) {
                        view?.hideProgressDialog()
                        view?.setStep(R.string.twofa_question_pool_error)
                    }
                },
                onSuccess = { pool ->
                    if (isViewAttached()) {
                        view?.hideProgressDialog()
                        currentPool = pool
                        showQuestion(pool)
                    }
                })
        }
    }

    /**
     * Builds a new list of the non-null answers in question order, so the view gets its own copy.
     */
    private fun collectAnswers() = ArrayList(answeredQuestions.mapNotNull { it.answer })

    override fun onQuestionAnswered(index: Int, twoFaQuestion: TwoFaQuestion) {
        var nextQuestion: TwoFaQuestion? = null

        // Re-answering an earlier question replaces it and prefills the next question from its
        // earlier answer. For example, with three stored answers, re-answering index 1 shows
        // question 2 prefilled with answeredQuestions[2]. A new index is appended at the end.
        if (index <= answeredQuestions.size - 1) {
            answeredQuestions[index] = twoFaQuestion
            nextQuestion = answeredQuestions.getOrNull(index + 1)
        } else {
            answeredQuestions.add(twoFaQuestion)
        }

        // Needs currentPool to be loaded already. With a pool of three questions, index 0 or 1
        // shows question index+1, and index 2 shows the summary.
        if (index < currentPool!!.questionPool.size - 1) {
            val questionIndex = index + 1
            view?.showQuestionDetails(
                currentPool!!.questionPool[questionIndex],
                questionIndex,
                nextQuestion,
                collectAnswers())
        } else {
            view?.showSummary(rsaRepository.getToken(), mobileNumber, answeredQuestions)
        }
    }

    private fun showQuestion(pool: TwoFaQuestionPool) {
        // Always restarts at question 0, prefilled with any answer already given to it.
        val firstQuestion = answeredQuestions.getOrNull(0)
        view?.showQuestionDetails(pool.questionPool[0], 0, firstQuestion, collectAnswers())
    }
}
