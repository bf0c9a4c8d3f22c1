/*
 * Binds a BpayOptionFragment's title, biller code, reference and root views from an inflated
 * layout, and wires the copy image so a click calls onClickCopy. unbind undoes both steps, and it
 * may run only once.
 */
package au.com.valrevan.quickpay.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BpayOptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks this binding as cleared.
   */
  private BpayOptionFragment target;

  /**
   * Holds the copy image only so that unbind can later remove its click listener.
   */
  private View viewImgCopy;

  public BpayOptionFragment_ViewBinding(final BpayOptionFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.billerCode = Utils.findRequiredViewAsType(source, R.id.txt_biller_code, "field 'billerCode'", TextView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.txt_reference, "field 'reference'", TextView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'rootLayout'");
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onClickCopy'");
    viewImgCopy = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind clears
    // it. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy();
      }
    });
  }

  @Override
  public void unbind() {
    BpayOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.billerCode = null;
    target.reference = null;
    target.rootLayout = null;

    viewImgCopy.setOnClickListener(null);
    viewImgCopy = null;
  }
}
