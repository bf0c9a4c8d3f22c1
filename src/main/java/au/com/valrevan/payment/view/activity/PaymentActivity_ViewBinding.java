/*
 * Connects PaymentActivity to its layout. It binds the background, the wrapper, the main list and
 * a second list used for the screenshot, the toolbar and pay texts, and four clickable views.
 * Debounced clicks on those views go to onClickOption, onClickShare, onClickBack and onClickPay.
 * Each clickable view is also kept in a private field, so unbind can detach its listener after the
 * activity's fields are nulled. A second unbind throws.
 */
package au.com.valrevan.payment.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.view.RecycleViewWrapperBackground;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View optionView;

  private View shareView;

  private View backArrowView;

  private View nextButtonView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'imgBg'", ImageView.class);
    target.recycleViewWrapperBackground = Utils.findRequiredViewAsType(source, R.id.RecycleViewWrapperBackground, "field 'recycleViewWrapperBackground'", RecycleViewWrapperBackground.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerViewScreenShot = Utils.findRequiredViewAsType(source, R.id.recycler_view_screen_shot, "field 'recyclerViewScreenShot'", RecyclerView.class);
    target.mTxtPay = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'mTxtPay'", TextView.class);
    target.mTxtToolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'mTxtToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_option, "field 'mTxtOption' and method 'onClickOption'");
    // castView checks the view already found against TextView, so one View both fills mTxtOption
    // and carries the option listener.
    target.mTxtOption = Utils.castView(view, R.id.txt_option, "field 'mTxtOption'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'mViewShare' and method 'onClickShare'");
    target.mViewShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'mImgBackArrow' and method 'onClickBack'");
    // The same pattern applies: the view is found once for the listener, then cast to ImageView
    // for mImgBackArrow.
    target.mImgBackArrow = Utils.castView(view, R.id.img_back_arrow, "field 'mImgBackArrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // Only the back handler is passed the clicked view.
        target.onClickBack(v);
      }
    });
    // This background layout is a different view from btn_next, which gets the pay listener below.
    target.mSharedViewNext = Utils.findRequiredView(source, R.id.layout_next_button_bg, "field 'mSharedViewNext'");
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
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.recycleViewWrapperBackground = null;
    target.mRecyclerView = null;
    target.recyclerViewScreenShot = null;
    target.mTxtPay = null;
    target.mTxtToolbar = null;
    target.mTxtOption = null;
    target.mViewShare = null;
    target.mImgBackArrow = null;
    target.mSharedViewNext = null;

    // All four listeners capture target, so each is removed before its reference is dropped.
    optionView.setOnClickListener(null);
    optionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
