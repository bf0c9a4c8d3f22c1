/*
 * Declares the display calls for a screen that shows progress, a retry prompt, an empty state or a
 * list of items.
 */
package telrario.view

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface TelraRioView : MvpView {
  fun showRetry()
  fun showProgress()
  fun hideProgress()
  fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
  fun updateContent(items: List<BaseItem<*, *>>)
  fun showEmptyState()
}
