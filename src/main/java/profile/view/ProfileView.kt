/*
 * Declares the display and navigation calls a profile presenter makes on its view. These cover
 * user details, the avatar, list content through the returned ItemAdapter, and the loading, empty,
 * offline, retry and success states.
 */
package profile.view

import android.content.Intent
import android.graphics.Bitmap
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.user.model.User

interface ProfileView : MvpView {

    fun showName(name: String)

    fun showEmail(email: String?)

    fun showDefaultAvatar()

    fun showSubtitle(subtitle: String)

    fun showRetry()

    fun hideRefresh()

    fun getSmootherImpl(): ItemAdapter

    fun clearList()

    fun showLoading()

    fun showWhatsNew()

    fun showSuccess()

    fun navigateBack()

    fun updateCount(count: Int, totalCount: Int)

    fun launchIntent(intent: Intent)

    /**
     * Like showEmail, this accepts null, so an implementation must handle a missing bitmap.
     */
    fun showAvatar(bitmap: Bitmap?)

    fun setRefreshing(refreshing: Boolean)

    fun showTitle(title: String)

    fun hideProgress()

    fun launchNavigatorIntent()

    fun showEmptyState()

    fun hideEmptyState()

    fun dismissDialog()

    fun showOffline()

    fun showUser(user: User)

}
