/*
 * Binds AccountPickerActivity's list, toolbar title and action text. Taps on the action text, back
 * image and done text go to onClickAction, onClickBack and onClickDone. Of the three clickable
 * views, only txtAction is also stored on the activity; back and done are held only here. unbind
 * clears three fields and three listeners, and it may run only once.
 */
package au.com.valrevan.reports.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AccountPickerActivity_ViewBinding implements Unbinder {
  private AccountPickerActivity target;

  private View viewTxtAction;

  private View viewImgBack;

  private View viewTxtDone;

  public AccountPickerActivity_ViewBinding(final AccountPickerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtTitle'", TextView.class);
    // The view is found once and then cast to TextView, so the field and the listener share one
    // view.
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClickAction'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    viewTxtAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction();
      }
    });
    // Bound only for its click. The activity has no field for it, so viewImgBack is the only
    // reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickDone'");
    viewTxtDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    AccountPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws at the check above.
    this.target = null;

    target.recyclerView = null;
    target.txtTitle = null;
    target.txtAction = null;

    viewTxtAction.setOnClickListener(null);
    viewTxtAction = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTxtDone.setOnClickListener(null);
    viewTxtDone = null;
  }
}
