/*
 * Defines how a presenter drives a list screen: progress bar, snackbar and error messages, the
 * full item list, a single changed position, the empty state, plus loading checks, refresh and
 * dismissal.
 */
package app.accounts.view;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.mvp.MvpView;

import java.util.List;

public interface ItemListView extends MvpView {

  void showProgressBar();

  void hideProgressBar();

  void showSnackBarMessage(String message);

  boolean isLoading();

  void refresh();

  void dismiss2();

  void onBackPressed2();

  void showError(String errorMessage);

  void showItems(List<BaseItem<?, ?>> items);

  void updateItemChanged(List<BaseItem<?, ?>> items, int itemPosition);

  void showEmptyState();
}
