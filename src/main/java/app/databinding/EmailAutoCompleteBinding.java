/*
 * Binds the email_auto_complete layout: a ConstraintLayout root with a chip layout, an EditText
 * and an underline view. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and throws naming the first one that is absent. getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.widget.EMailChipLayout;

import androidx.viewbinding.ViewBindings;

public final class EmailAutoCompleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EMailChipLayout emailChipLayout;

  @NonNull
  public final EditText emailEditText;

  /**
   * The underline is plain View, so no cast is applied and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View emailUnderline;

  /**
   * The constructor is private, so instances come only from bind, once all three children are
   * found.
   */
  private EmailAutoCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EMailChipLayout emailChipLayout, @NonNull EditText emailEditText,
      @NonNull View emailUnderline) {
    this.rootView = rootView;
    this.emailChipLayout = emailChipLayout;
    this.emailEditText = emailEditText;
    this.emailUnderline = emailUnderline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only supplies layout parameters, then attached
    // by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.email_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAutoCompleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The order is email_chip_layout, email_edit_text, then email_underline. If the first two are
    // both absent, only email_chip_layout is reported.
    missingId: {
      id = R.id.email_chip_layout;
      EMailChipLayout emailChipLayout = (EMailChipLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailChipLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_underline;
      View emailUnderline = ViewBindings.findChildViewById(rootView, id);
      if (emailUnderline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three children are confirmed.
      return new EmailAutoCompleteBinding((ConstraintLayout) rootView, emailChipLayout,
          emailEditText, emailUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
