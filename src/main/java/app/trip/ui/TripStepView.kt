/*
 * Screen contract for a trip step page: shows title, subtitle, label and error text, and exposes
 * an ItemDiffer callback for BaseItem lists.
 */
package app.trip.ui

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import app.list.diff.ItemDiffer

interface TripStepView : MvpView {

    fun showTitle(title: String)

    fun showError(error: String)

    fun showLabel(label: String)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showSubtitle(subtitle: String)

}
