package app.bindings

import accountopening.NtbApplicationPageManager
import app.ntb.presenter.ErrorStatePresenter
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.utils.StringEditItem

interface PersonalDetailsView : MvpView, NtbApplicationPageManager {
    fun showPersonalDetails(state: PersonalDetailsState)

    /**
     * The name and address fields may be null, and the view renders the whole state as one
     * snapshot.
     */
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
