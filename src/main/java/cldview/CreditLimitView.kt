/*
 * The presenter drives the screen through these calls: it sets content items, shows and hides a
 * progress dialog, sets the button label and number, and clears fields.
 */
package cldview

import app.list.diff.ItemDiffer
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.disposables.Disposable

/**
 * The credit limit decrease screen as its presenter drives it.
 */
interface CreditLimitView : MvpView {
    /**
     * The callback works on BaseItem, the same item type that updateContent takes.
     */
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun showProgressDialog(title: String?, vararg disposable: Disposable)

    fun hideProgressDialog()

    fun updateContent(itemList: List<BaseItem<*, *>>)

    fun setButtonLabel(stringRes: Int)

    fun close()

    fun setNumber(number: String)

    fun clearFields()
}
