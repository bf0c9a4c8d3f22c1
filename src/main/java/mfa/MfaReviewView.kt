/*
 * MVP view contract for a review step covering input error, clearing, status message and loading
 * state.
 */
package mfa

import au.com.valrevan.mvp.MvpView

interface MfaReviewView : MvpView {
    fun showInputError()
    fun clearInput()
    fun showMessage(status: String)
    fun showLoading()
    fun hideLoading()
}
