/*
 * MVP view contract that displays and reads back MfaAnswers and toggles a loading indicator.
 */
package mfa

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaAnswers

interface MfaAnswersView : MvpView {
    fun setAnswers(answers: MfaAnswers)
    fun getAnswers(): MfaAnswers
    fun showLoading()
    fun hideLoading()
}
