/*
 * Wraps a layout whose root view is itself the single RobotoTextView, so no child lookup is
 * needed. bind checks the root for null and casts it, and the same object fills both rootView and
 * text. inflate is offered only in the three-argument form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class AddAnotherCountryItemBinding {
  @NonNull
  private final RobotoTextView rootView;

  @NonNull
  public final RobotoTextView text;

  private AddAnotherCountryItemBinding(@NonNull RobotoTextView rootView,
      @NonNull RobotoTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public RobotoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAnotherCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_another_country, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAnotherCountryItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored without any
    // error. Instead it throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView end up as the same instance. A root of any other view class throws
    // ClassCastException here.
    RobotoTextView text = (RobotoTextView) rootView;

    return new AddAnotherCountryItemBinding((RobotoTextView) rootView, text);
  }
}
