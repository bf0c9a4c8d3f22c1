/*
 * Declares a view contract on top of BaseAccountView for account lists, name errors, hints and
 * loading, plus a BehaviorSubject of search strings.
 */
package app.views

import app.sheet.mapping.BottomSheetItemModel

interface AccountListView : BaseAccountView {
  fun showAccounts(list: List<BottomSheetItemModel>)
  fun showFilteredAccounts(list: List<BottomSheetItemModel>?)
  fun showNameError(emptyError: String)
  fun showSubtitleText(s: String)
  fun showEmptyList()
  fun showSearchHint(label: String?)
  fun getSearchObservable(): reactive.subject.BehaviorSubject<String>
  fun dismissDialog()
  fun showLoading()
}
