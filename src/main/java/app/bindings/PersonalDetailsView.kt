/*
 * Declares the view contract for the personal details step. The presenter pushes one immutable
 * PersonalDetailsState holding the name and address fields, error state, progress visibility and
 * whether Next is enabled.
 */
package app.bindings

import accountopening.OnboardingView
import app.ntb.presenter.ErrorStatePresenter
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.utils.StringEditItem

interface PersonalDetailsView : MvpView, OnboardingView {
    fun showPersonalDetails(state: PersonalDetailsState)

    data class PersonalDetailsState(
        val firstName: StringEditItem?,
        val middleName: StringEditItem?,
        val lastName: StringEditItem?,
        val otherNames: StringEditItem?,
        val residentialAddress: StringEditItem?,
        val errorState: ErrorStatePresenter.ErrorState,
        val isProgressBarVisible: Boolean,
        val enableNextButton: Boolean
    )
}
