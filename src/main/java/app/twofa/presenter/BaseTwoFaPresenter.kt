/*
 * Abstract presenter for the two-factor questionnaire view; subclasses load the questions, react
 * to each answer by its index, and handle cancel, help and resend.
 */
package app.twofa.presenter

import app.twofa.view.TwoFaQuestionnaireView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion

abstract class BaseTwoFaPresenter : Presenter<TwoFaQuestionnaireView>() {

    abstract fun onCancelClicked()

    abstract fun onHelpClicked()

    abstract fun onResendClicked()

    abstract fun onQuestionAnswered(index: Int, twoFaQuestion: TwoFaQuestion)

    abstract fun loadQuestions()
}
