/*
 * View contract for a screen that shows a banner, replaces its list items and reports its primary
 * button title.
 */
package app.transactiondetails

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface ContentView : MvpView {

    fun showBanner(barVisible: Boolean, text: String?)

    fun updateContent(items: List<BaseItem<*,*>>)

    fun getPrimaryButtonTitle(): String?
}
