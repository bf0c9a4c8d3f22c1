/*
 * Contract for two-factor screens, covering answer submission and result display.
 */
package twofa

import app.twofa.view.TwoFaLoginView
import au.com.valrevan.mvp.MvpPresenter

interface TwoFaPresenter : MvpPresenter<TwoFaLoginView> {
    fun submitAnswers(answer1: String?, answer2: String?)
    fun showResult()
}
