/*
 * MVP view contract for answering security questions. The presenter reads the selected index and a
 * BehaviorSubject of answer text, checks isAnswerValid, shows errors and hints, and moves on with
 * navigateNext.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList

interface TwoFaQuestionsView : MvpView {
    fun getSelectedIndex(): Int
    fun answerChanges(): reactive.subject.BehaviorSubject<String>
    fun showError(message: String)
    fun setQuestionIndex(index: Int)
    fun showHint(hint: String)
    fun showQuestions(questions: TwoFaQuestionList)
    /**
     * Replaces the question at the given index with a new one.
     */
    fun updateQuestion(index: Int, newQuestion: TwoFaQuestion)
    fun showAnswerError(message: String)
    fun clearAnswers()
    fun isAnswerValid(): Boolean
    fun navigateNext()
}
