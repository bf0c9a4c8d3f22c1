/*
 * Contract a presenter uses to show server environments, their count and errors, and to end
 * loading.
 */
package app.targets.view

import au.com.valrevan.mvp.MvpView
import app.core.ServerEnvironment

interface ItemListView : MvpView {

  fun showItems(items: List<ServerEnvironment>)

  fun showCount(count: Int)

  fun hasItems(): Boolean

  fun hideLoading()

  fun showError(errorMessage: String)
}
