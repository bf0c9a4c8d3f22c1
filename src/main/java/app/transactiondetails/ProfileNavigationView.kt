/*
 * Navigation view contract that extends ProfileView with share toggling, loading states, status
 * and notice messages, intent handling and link opening. It also covers item lists, which are
 * shown in full or extended with more items. The getPagingData and getMoreData methods return
 * ItemDiffer callbacks, which are paired with showItemList and showMoreItems.
 */
package app.transactiondetails

import android.content.Intent
import android.content.res.Resources
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface ProfileNavigationView : ProfileView, MvpView {

    fun disableShare()
    fun enableShare()

    fun showLoadingState()
    fun hideLoadingState()

    fun handleIntent(intent: Intent)

    fun showLoadingMessage(message: String)
    fun hideLoading()
    fun showUpdateNotes(transactionId: String)
    fun showPrompt(message: String)
    fun showStatus(message: String, success: Boolean)
    fun showNotice(message: String)
    fun showWarning(message: String)
    fun showInfo(transactionId: String?)

    fun getResources(): Resources

    fun showDetails(stringResourceId: String, imgResourceId: String?, title: String?)

    fun isShareEnabled(): Boolean
    fun openLink(s: String)

    fun getPagingData(): ItemDiffer.Callback<BaseItem<*,*>>

    fun showItemList(itemList: ArrayList<BaseItem<*,*>>)

    fun getMoreData(): ItemDiffer.Callback<BaseItem<*,*>>

    fun showMoreItems(itemList: ArrayList<BaseItem<*,*>>)
}
