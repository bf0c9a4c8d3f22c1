/*
 * Declares the abstract presenter for TwoFaQuestionsView, requiring a submitAnswer implementation.
 */
package app.twofa.presenter

import au.com.valrevan.mvp.Presenter
import app.twofa.view.TwoFaQuestionsView

abstract class BaseSecurityQuestionPresenter : Presenter<TwoFaQuestionsView>() {

  abstract fun submitAnswer()

}
