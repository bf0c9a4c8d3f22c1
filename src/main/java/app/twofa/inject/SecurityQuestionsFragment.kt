/*
 * Shows a single security-question step, injecting its dependencies through a Dagger component
 * built on the app component with the given answer factory.
 */
package app.twofa.inject

import app.twofa.di.DaggerSecurityQuestionsComponent
import twofa.factory.TwoFaAnswerFactory
import app.util.getAppComponent
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList

class SecurityQuestionsFragment : SecurityQuestionFragment() {

    override fun initPresenter(registerSecurityQuestionsUsecaseModule: TwoFaAnswerFactory) {
        DaggerSecurityQuestionsComponent.builder().applicationComponent(requireBaseActivity.getAppComponent())
                .module(registerSecurityQuestionsUsecaseModule)
                .build()
                .inject(this)
    }

    companion object {

        @Suppress("MaxLineLength")
        fun newInstance(
                twoFaQuestionList: TwoFaQuestionList,
                questionIndex: Int,
                question: TwoFaQuestion?,
                previousAnswers: ArrayList<String>
        ) = SecurityQuestionsFragment().apply { arguments = SecurityQuestionFragment.create(twoFaQuestionList, questionIndex, question, previousAnswers) }
    }
}
