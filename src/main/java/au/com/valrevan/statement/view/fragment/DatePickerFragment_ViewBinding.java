/*
 * Wires a DatePickerFragment to its layout. The constructor finds the calendar, dismiss and accept
 * views inside source, stores the calendar on the fragment, and routes clicks on the other two to
 * onClickDismiss and onClickOk. unbind reverses this and can succeed only once per binding.
 */
package au.com.valrevan.statement.view.fragment;

import android.view.View;
import android.widget.CalendarView;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DatePickerFragment_ViewBinding implements Unbinder {
  private DatePickerFragment target;

  private View acceptView;

  private View dismissView;

  public DatePickerFragment_ViewBinding(final DatePickerFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a CalendarView, and the
    // description string appears in that error message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.txt_dismiss, "method 'onClickDismiss'");
    dismissView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // onClickDismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_accept, "method 'onClickOk'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled, so a second unbind call hits the
    // null check and throws.
    DatePickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;

    // Listeners are cleared because each anonymous listener holds a reference to the fragment
    // through target.
    dismissView.setOnClickListener(null);
    dismissView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
