/*
 * View contract for a screen that replaces its item list, opens account details for a ReportType
 * with a possibly null account, or shows a message and finishes.
 */
package app.presenter.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import app.list.diff.ItemDiffer
import reports.ReportType

interface ContentView : MvpView{
    fun showMessageAndFinish(title:String)
    fun updateContent(items: List<BaseItem<*,*>>)
    fun showAccountDetails( reportType : ReportType,account: Account?)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun hideLoading()
    fun showError()

}
