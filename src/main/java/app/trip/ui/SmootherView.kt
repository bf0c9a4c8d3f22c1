/*
 * Contract for views that expose an ItemDiffer callback for comparing BaseItem lists.
 */
package app.trip.ui

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import app.list.diff.ItemDiffer

interface SmootherView : MvpView {

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

}
