/*
 * Connects AddScheduleActivity to its layout. It stores the toolbar texts, calendar, root and
 * background views in the activity. It also attaches debounced listeners to the cancel, back and
 * next views, which call the activity's handlers. Those three views are also kept in private
 * fields, because unbind must detach each listener after the activity's fields are nulled. A
 * second unbind throws.
 */
package au.com.valrevan.payment.view.activity;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AddScheduleActivity_ViewBinding implements Unbinder {
  private AddScheduleActivity target;

  private View cancelView;

  private View backArrowView;

  private View nextButtonView;

  public AddScheduleActivity_ViewBinding(final AddScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'mTxtNext'", TextView.class);
    target.mTxtToolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'mTxtToolbar'", TextView.class);
    // This view is both a field and a click target, so it goes into the activity and is also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mViewCancel' and method 'onClickCancel'");
    target.mViewCancel = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickCancel();
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootView'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBack'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // Unlike the other two handlers, onClickBack is passed the tapped view.
        target.onClickBack(v);
      }
    });
    // The listener sits on btn_next, while txt_next, bound above as mTxtNext, is a separate view.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickPay'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    AddScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNext = null;
    target.mTxtToolbar = null;
    target.mViewCancel = null;
    target.mCalendarView = null;
    target.mRootView = null;
    target.imgBg = null;

    // Each of the three listeners captures target, so all are removed to release the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
