/*
 * Gives typed access to the EFT input layout, a FrameLayout root with an edit field, a header
 * showing a back arrow and payee name, an error text, a container and a floating action button.
 * Its structure matches CrnInputBinding apart from the edit field id and the added txtError.
 * Either inflate overload passes the detached root to bind. bind checks seven children in order
 * and throws on the first absent one, so a returned binding has no null views.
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
 * Fields are final and set only by the private constructor, which bind calls once every lookup
 * succeeds.
 */
public final class EftInputBinding {
  private final FrameLayout rootView;

  /**
   * Bound from et_eft, not edt_crn, so this binding cannot be used with the CRN layout even though
   * most other ids match.
   */
  public final RobotoEditText etEft;

  public final ColorFilterImageView backArrow;

  public final ConstraintLayout layoutEftContainer;

  /**
   * Cast to RelativeLayout, as in CrnInputBinding, so the layout_header view in this layout must
   * be a RelativeLayout or bind fails with ClassCastException.
   */
  public final RelativeLayout layoutHeader;

  public final PayeeFloatingActionButton payeeFloatingActionButton;

  /**
   * Present here but not in CrnInputBinding; bind requires it, so an EFT layout without txt_error
   * is rejected.
   */
  public final RobotoTextView txtError;

  public final RobotoTextView txtPayeeName;

  private EftInputBinding(FrameLayout rootView, RobotoEditText etEft,
      ColorFilterImageView backArrow, ConstraintLayout layoutEftContainer,
      RelativeLayout layoutHeader,
      PayeeFloatingActionButton payeeFloatingActionButton,
      RobotoTextView txtError, RobotoTextView txtPayeeName) {
    this.rootView = rootView;
    this.etEft = etEft;
    this.backArrow = backArrow;
    this.layoutEftContainer = layoutEftContainer;
    this.layoutHeader = layoutHeader;
    this.payeeFloatingActionButton = payeeFloatingActionButton;
    this.txtError = txtError;
    this.txtPayeeName = txtPayeeName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the returned root stands alone until the caller adds
   * it somewhere.
   */
  public static EftInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EftInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_eft_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EftInputBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run et_eft, img_back_arrow, layout_eft_container, layout_header,
    // payee_floating_action_button, txt_error, txt_payee_name; for example, if only txt_error is
    // missing, the block breaks with id equal to R.id.txt_error after five successful lookups.
    missingId: {
      id = R.id.et_eft;
      RobotoEditText etEft = (RobotoEditText) ViewBindings.findChildViewById(rootView, R.id.et_eft);
      if (etEft == null) {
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

      id = R.id.txt_error;
      RobotoTextView txtError = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_error);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_payee_name;
      RobotoTextView txtPayeeName = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_payee_name);
      if (txtPayeeName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after every child has been found.
      return new EftInputBinding((FrameLayout) rootView, etEft, backArrow, layoutEftContainer,
          layoutHeader, payeeFloatingActionButton, txtError, txtPayeeName);
    }
    // For the txt_error example, the message ends in :id/txt_error, the resource name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
