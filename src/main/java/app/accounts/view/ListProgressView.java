/*
 * Lets a presenter drive a list screen with a progress dialog, title, warnings and errors, and
 * replace or clear its BaseItem content. Because it also extends ItemDiffer.Callback, any
 * implementation must serve as the differ's callback too.
 */
package app.accounts.view;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.mvp.MvpView;

import app.list.diff.ItemDiffer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ListProgressView extends MvpView, ItemDiffer.Callback<BaseItem<?, ?>> {

  /**
   * Show loading view
   *
   * @param pTitle loading message
   */
  void showProgressDialog(String pTitle, Disposable... disposables);

  /**
   * Hide loading view
   */
  void hideProgressDialog();

  /**
   * Show warning message
   */
  void showWarning(String message);

  void showTitle(String title);

  void showErrorMessage(String message);

  void updateContent(List<BaseItem<?, ?>> payloads);

  void clearContent();

  void initialize();
}
