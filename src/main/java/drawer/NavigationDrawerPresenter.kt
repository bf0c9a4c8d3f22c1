package drawer

import au.com.valrevan.mvp.MvpPresenter
import profile.view.ProfileView

/**
 * Presenter contract of the navigation drawer: header actions, help sheet choices and row clicks.
 */
interface NavigationDrawerPresenter : MvpPresenter<ProfileView> {

    fun onFirstAction()

    fun onSecondAction()

    fun onThirdAction()

    fun openContactUs()

    fun openComplaints()

    fun callUs()

    fun openSupportOption()

    fun reload()

    fun onClick(id: Int)
}
