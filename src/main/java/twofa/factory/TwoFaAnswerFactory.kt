/*
 * Holds a question list, an index, an optional current question and the previous answers, and each
 * createPresenter call passes them with the given scheduler into a new SecurityQuestionPresenter,
 * returned as its base type.
 */
package twofa.factory

import app.twofa.presenter.BaseSecurityQuestionPresenter
import app.twofa.presenter.SecurityQuestionPresenter
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import io.reactivex.Scheduler

class TwoFaAnswerFactory(
  private val mTwoFaQuestionList: TwoFaQuestionList,
  private val questionIndex: Int,
  private val question: TwoFaQuestion?,
  private val mPreviousAnswers: ArrayList<String>
) {
  fun createPresenter(scheduler: Scheduler): BaseSecurityQuestionPresenter {
    return SecurityQuestionPresenter(
      scheduler,
      mTwoFaQuestionList,
      questionIndex,
      question,
      mPreviousAnswers
    )
  }
}
