/*
 * Handles one security-question step at a zero-based position in a shared question list. On attach
 * it shows the 1-based step title and the list. When a question was already chosen, it also shows
 * that question's answer as a hint and highlights it. submitAnswer checks the typed answer and
 * writes it into the chosen question object, then hands that object to the view for this position.
 */
package app.twofa.presenter

import app.twofa.view.TwoFaQuestionsView
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import io.reactivex.Scheduler
import resource.ids.R

class SecurityQuestionPresenter
internal constructor(
        private val mUiScheduler: Scheduler,
        private val mTwoFaQuestionList: TwoFaQuestionList,
        private val mQuestionListPosition: Int,
        private var selectedQuestion: TwoFaQuestion?,
        private val mPreviousAnswers: ArrayList<String>
)
  : BaseSecurityQuestionPresenter() {

  override fun onAttach(view: TwoFaQuestionsView) {
    super.onAttach(view)

    observeAnswerInput()

    view.showAnswerError(view.getResourceString(R.string.questionNumberTitle, "${mQuestionListPosition + 1}"))
    view.showQuestions(mTwoFaQuestionList)
    selectedQuestion?.also { question ->
      val answer = question.answer!!
      view.showHint(answer)
      highlightQuestion(mTwoFaQuestionList, question)
    }
  }

  // Linear search by questionNumber: for numbers 3, 7, 9 and a selected 7 the index is 1. A null
  // selection or no match throws.
  private fun highlightQuestion(questionList: TwoFaQuestionList, selectedQuestion: TwoFaQuestion?) {
    var index = -1
    for(element in questionList.questionList.withIndex()) {
      val q = element.value
      if (selectedQuestion != null && q.questionNumber == selectedQuestion.questionNumber) {
        index = element.index
        break
      }
    }
    if (index == -1) {
      throw RuntimeException("Selection question not found in the list of questions")
    }
    view?.setQuestionIndex(index)
  }

  private fun observeAnswerInput() {
    subscribe(
            view!!.answerChanges()
                    .observeOn(mUiScheduler),
            onNext = {
              view?.also { view ->
                if (view.isAnswerValid()) {
                  view.navigateNext()
                }
              }
            }
    )
  }

  override fun submitAnswer() {
    val view = view ?: return
    val answer = view.answerChanges().value

    if (view.isAnswerValid()) {
      view.clearAnswers()
    }

    if (answer.isNullOrEmpty()) {
      return view.showError(view.getResourceString(R.string.emptyAnswerError))
    }

    val selectedQuestionIndex = view.getSelectedIndex()
    if (selectedQuestionIndex >= mTwoFaQuestionList.questionList.size) {
      throw RuntimeException("Selected question index cannot be more than the size of list")
    }

    // An answer may not repeat one given to an earlier question
    if (mPreviousAnswers.isNotEmpty()) {
      // Compares only answers for earlier positions: at position 2 it checks entries 0 and 1;
      // subList throws if a non-empty list has fewer than mQuestionListPosition entries.
      val subList = mPreviousAnswers.subList(0, mQuestionListPosition)
      if (subList.contains(answer)) {
        view.showError(view.getResourceString(R.string.duplicateAnswerError))
        return
      }
    }

    val selectedQuestion = mTwoFaQuestionList.questionList[selectedQuestionIndex]
    this.selectedQuestion = selectedQuestion
    selectedQuestion.also { question ->
      question.answer = answer
      view.updateQuestion(mQuestionListPosition, question)
    }
  }
}
