/*
 * Extends BaseAccountView with a getter that returns an ItemDiffer.Callback over BaseItem.
 */
package app.views

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem

interface SmootherView : BaseAccountView {
  fun getSmootherImpl() : ItemDiffer.Callback<BaseItem<*, *>>

}
