/*
 * Declares the actions a two-factor verification screen asks of its presenter.
 */
package twofa.presenter

import au.com.valrevan.mvp.MvpPresenter
import app.twofa.view.TwoFaVerificationView

interface TwoFaPresenter : MvpPresenter<TwoFaVerificationView> {

    fun showResponse()

    fun verifySmsCode(smsCode: String)

    fun resendCode()
}
