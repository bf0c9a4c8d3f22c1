/*
 * Gives typed access to the customer reference number input layout: a FrameLayout root with an
 * edit field, a header carrying a back arrow and payee name, a container and a floating action
 * button. Either inflate overload ends in bind, which looks up six children in order and throws on
 * the first absent one. Because of this, a returned binding never holds a null view, and the root
 * is reached through getRoot.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.PayeeFloatingActionButton;
import au.com.valrevan.widget.RobotoEditText;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is called only from bind, after every lookup has succeeded; all fields
 * are final and assigned once.
 */
public final class CrnInputBinding {
  private final FrameLayout rootView;

  public final RobotoEditText edtCrn;

  public final ColorFilterImageView backArrow;

  /**
   * Uses the same id, layout_eft_container, that EftInputBinding looks up, so each of the two
   * layouts must contain a view with that name.
   */
  public final ConstraintLayout layoutEftContainer;

  /**
   * This header is a RelativeLayout, while the bindings that find layout_header in other layouts
   * cast it to LinearLayout; the cast in bind follows this layout, so changing the header's XML
   * type needs this field changed too.
   */
  public final RelativeLayout layoutHeader;

  public final PayeeFloatingActionButton payeeFloatingActionButton;

  public final RobotoTextView txtPayeeName;

  private CrnInputBinding(FrameLayout rootView, RobotoEditText edtCrn,
      ColorFilterImageView backArrow, ConstraintLayout layoutEftContainer,
      RelativeLayout layoutHeader,
      PayeeFloatingActionButton payeeFloatingActionButton,
      RobotoTextView txtPayeeName) {
    this.rootView = rootView;
    this.edtCrn = edtCrn;
    this.backArrow = backArrow;
    this.layoutEftContainer = layoutEftContainer;
    this.layoutHeader = layoutHeader;
    this.payeeFloatingActionButton = payeeFloatingActionButton;
    this.txtPayeeName = txtPayeeName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is never attached here and gets no layout
   * parameters from a parent.
   */
  public static CrnInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CrnInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching happens
    // below only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crn_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CrnInputBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step records its id before the lookup; for example, if edt_crn is missing, the first
    // check breaks with id equal to R.id.edt_crn and nothing else is searched.
    missingId: {
      id = R.id.edt_crn;
      RobotoEditText edtCrn = (RobotoEditText) ViewBindings.findChildViewById(rootView, R.id.edt_crn);
      if (edtCrn == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.img_back_arrow);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.layout_eft_container;
      ConstraintLayout layoutEftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_eft_container);
      if (layoutEftContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.payee_floating_action_button;
      PayeeFloatingActionButton payeeFloatingActionButton = (PayeeFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.payee_floating_action_button);
      if (payeeFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.txt_payee_name;
      RobotoTextView txtPayeeName = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_payee_name);
      if (txtPayeeName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all six children
      // were found.
      return new CrnInputBinding((FrameLayout) rootView, edtCrn, backArrow, layoutEftContainer,
          layoutHeader, payeeFloatingActionButton, txtPayeeName);
    }
    // getResourceName yields the package:id/name form, so the example above reports a name ending
    // in :id/edt_crn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
