/*
 * Binds EnterAmountDescriptionActivity's amount editor, balance and payee labels, description
 * editor with its counter, suggestions list and two floating action buttons. Taps on the back
 * arrow go to onClickBack and taps on btn_next go to onClickNext. Both use ButterKnife's
 * DebouncingOnClickListener, whose shared flag drops further clicks until the main thread has
 * posted its reset. Lookups run in the written order, and the first missing or mistyped view
 * throws, leaving the later fields unset. unbind clears every field, then detaches both listeners.
 */
package au.com.valrevan.payment.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.widget.AmountEditText;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class EnterAmountDescriptionActivity_ViewBinding implements Unbinder {
  private EnterAmountDescriptionActivity target;

  /**
   * This is the same view as target.mViewBack, held here too because unbind nulls mViewBack before
   * it detaches the listener.
   */
  private View backArrowView;

  private View nextButtonView;

  public EnterAmountDescriptionActivity_ViewBinding(final EnterAmountDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'imgBg'", ImageView.class);
    // mViewNext is the next button's background layout, distinct from btn_next, which carries the
    // click listener.
    target.mViewNext = Utils.findRequiredView(source, R.id.layout_next_button_bg, "field 'mViewNext'");
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'mViewBack' and method 'onClickBack'");
    target.mViewBack = view;
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickBack();
      }
    });
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'edtAmount'", AmountEditText.class);
    target.mTxtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtAvailableBalance'", TextView.class);
    target.mTxtPayeeName = Utils.findRequiredViewAsType(source, R.id.txt_payee_name, "field 'mTxtPayeeName'", TextView.class);
    target.layoutDescription = Utils.findRequiredView(source, R.id.layout_description_text, "field 'layoutDescription'");
    target.mEditTextDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEditTextDescription'", EditText.class);
    target.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.et_counter, "field 'mTxtCounter'", TextView.class);
    target.mRecyclerViewSuggestions = Utils.findRequiredViewAsType(source, R.id.recycler_view_suggestions, "field 'mRecyclerViewSuggestions'", RecyclerView.class);
    target.mPayeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mPayeeFloatingActionButton'", PayeeFloatingActionButton.class);
    // This field is typed as Material's FloatingActionButton, unlike the custom
    // PayeeFloatingActionButton bound just above.
    target.mTransfersFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_internal_transfers, "field 'mTransfersFloatingActionButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    EnterAmountDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.imgBg = null;
    target.mViewNext = null;
    target.mViewBack = null;
    target.edtAmount = null;
    target.mTxtAvailableBalance = null;
    target.mTxtPayeeName = null;
    target.layoutDescription = null;
    target.mEditTextDescription = null;
    target.mTxtCounter = null;
    target.mRecyclerViewSuggestions = null;
    target.mPayeeFloatingActionButton = null;
    target.mTransfersFloatingActionButton = null;

    // Both listeners capture target, so each is detached before its view reference is dropped.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
