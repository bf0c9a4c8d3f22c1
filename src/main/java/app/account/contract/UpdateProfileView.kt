/*
 * Declares the calls a presenter makes to show and edit a user profile. They cover the user,
 * email, phone and address, item lists with or without a titled field, a date, options, a confirm
 * dialog and per-field errors. This contract exposes no streams; getCurrentEmail is its one pull
 * from the screen, and openActivityUpdateEmail hands off to an email update screen.
 */
package app.account.contract

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserProfile
import app.list.diff.ItemDiffer

interface UpdateProfileView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {
    fun showItemList(items: ArrayList<BaseItem<*, *>>)
    fun setDate(day: Int, month: Int, year: Int)
    fun showLoading()
    fun hideLoading()

    fun showSubtitle(subtitle: String)
    fun showUser(user: User)
    fun showAddress(address: Address)
    fun showAddressUpdate(title: String, address: Address)
    fun showConfirmDialog(show: Boolean, title: String, subtitle: String?)

    fun showNameError(message: String)
    fun showItemsWithTitle(
        fieldId: String,
        title: String,
        items: ArrayList<BaseItem<*, *>>
    )

    fun showToast(message: String)
    fun showSuccessMessage()
    fun showEmail(email: String)
    fun showPhone(phone: String)
    fun showPhoneError(message: String, phoneExtension: Int)
    fun showPasswordError(message: String)
    fun showOptions(stringArray: Array<String>)
    fun getCurrentEmail(): String

    fun openActivityUpdateEmail(userProfile: UserProfile, email: String? = null)

}
