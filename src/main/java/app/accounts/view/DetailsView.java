/*
 * Declares what a details screen's view must do for its presenter: show or hide loading, show
 * status, count, progress and detail, answer selection queries, and reload or finish.
 */
package app.accounts.view;

import au.com.valrevan.mvp.MvpView;

public interface DetailsView extends MvpView {

  void showLoading();

  void hideLoading();

  void showStatus(String devicetListItem, int statusCode);

  void showCount(int sessionCount);

  void showProgressAt(int position);

  void clearError();

  void finish();

  void showDetail(String deviceListItemDetail);

  String getSelectedKey();

  boolean hasSelection();

  void reload();
}
