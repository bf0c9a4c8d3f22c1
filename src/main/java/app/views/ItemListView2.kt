/*
 * Declares an MvpView contract for a list screen with item, loading, empty, error and stats
 * states. It also extends ItemDiffer.Callback over BaseItem, so one view object both renders the
 * list and receives the differ's callbacks.
 */
package app.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats

interface ItemListView2 : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {
  fun getContext(): Context
  fun showItems(items: ArrayList<BaseItem<*, *>>)
  fun showMessage(message: String)
  fun showLoading()
  fun hideLoading()
  fun showEmptyState()
  fun startActivity(intent: Intent)
  fun startActivityForResult(intent: Intent)
  fun showErrorMessage()
  fun showStats(node: Node, stats: Stats): Unit
  fun launchActivity(intent: Intent)
  fun finishView()
  fun setBackgroundImage(backgroundImage: Int)
  /**
   * Takes a ready Bitmap along with the Int image id.
   */
  fun setBlurredBackgroundImage(bitmap: Bitmap, backgroundImage: Int)
}
