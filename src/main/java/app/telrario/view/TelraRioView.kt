/*
 * Screen contract a presenter drives for the list of BaseItem entries. It covers refresh, empty
 * and no-result states, errors, progress and confirmation dialogs, search toggling, selection,
 * navigation, attachments, transactions and share options. It also extends ItemDiffer.Callback
 * typed on BaseItem, so the same view serves as the differ's callback.
 */
package app.telrario.view

import android.content.Intent
import android.view.View
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.transaction.model.Transaction
import app.list.diff.ItemDiffer
import app.search2.SearchSelection
import io.reactivex.disposables.Disposable

interface TelraRioView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {

  fun setRefreshing(isLoadingMore: Boolean)

  fun showEmptyState()

  fun showNoResults()

  fun showErrorMessage(errorMessage: String)

  /**
   * The title may be null, and any number of Disposables can be handed over with the dialog.
   */
  fun showProgressDialog(title: String?, vararg disposables: Disposable)

  fun hideProgressDialog()

  fun showMainScreen()

  fun navigateBack()

  fun updateToolbar()

  fun enableSearch()

  fun disableSearch()

  fun clearSearch()

  fun showItemDetails(story: SearchSelection)

  fun clearSelection()

  fun showList()

  fun isMultiSelect(): Boolean

  fun startActivityFromIntent(intent: Intent)

  /**
   * The shouldShow flag is passed straight through, so the implementation decides whether anything
   * is displayed.
   */
  fun showConfirmation(shouldShow: Boolean, title: String, message: String)

  fun showSnackBarMessage(title: String)

  fun callIntentOpenAttachment(attachmentUrl: String, caseId: String)

  fun showAttachmentItems(items: ArrayList<BaseItem<*, *>>)

  fun refreshList()

  fun showTransactions(savedResults: List<Transaction>)

  fun showShareOptions(shortcutTitle: String, shortcutLabels: String, id: String, anchorView: View)
}
