/*
 * Connects MiriZoActivity's calculator screen to its layout using ButterKnife. The constructor
 * looks up two amount fields and two labels by id in the source view and stores them in the
 * activity. It also routes taps on the back and info images to the activity's handlers. unbind
 * undoes all of this, and the two clickable views are kept here only so unbind can detach their
 * listeners.
 */
package au.com.valrevan.calculator.view.activity;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.AmountEditText;
import au.com.valrevan.widget.amount.ResizableAmountEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class MiriZoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected and rejected.
   */
  private MiriZoActivity target;

  private View viewImgBackArrow;

  private View viewImgInfo;

  public MiriZoActivity_ViewBinding(final MiriZoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the quoted field if the id is missing
    // or the view is of another class.
    target.edtAmountTop = Utils.findRequiredViewAsType(source, R.id.et_amount_top, "field 'edtAmountTop'", ResizableAmountEditText.class);
    target.txtLabelTop = Utils.findRequiredViewAsType(source, R.id.txt_label_top, "field 'txtLabelTop'", TextView.class);
    target.edtAmountBottom = Utils.findRequiredViewAsType(source, R.id.et_amount_bottom, "field 'edtAmountBottom'", AmountEditText.class);
    target.txtLabelBottom = Utils.findRequiredViewAsType(source, R.id.txt_label_bottom, "field 'txtLabelBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBack'");
    viewImgBackArrow = view;
    // The listener captures the final target parameter, and DebouncingOnClickListener drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info, "method 'onClickInfo'");
    viewImgInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
  }

  @Override
  public void unbind() {
    MiriZoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAmountTop = null;
    target.txtLabelTop = null;
    target.edtAmountBottom = null;
    target.txtLabelBottom = null;

    // Detaching the listeners drops the views' references to the activity that the anonymous
    // listeners hold.
    viewImgBackArrow.setOnClickListener(null);
    viewImgBackArrow = null;
    viewImgInfo.setOnClickListener(null);
    viewImgInfo = null;
  }
}
