/*
 * Binds the error status layout: inflate() builds view_mb_error_status, and bind() resolves seven
 * required children into final fields: two buttons, two images, a button row and two text views.
 * The lookups run in a fixed order, and the first id not found stops the rest.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Holds the root and its seven children; instances come only from bind(), which either finds all
 * of them or throws.
 */
public final class MbErrorStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final ImageView imgBackArrow;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private MbErrorStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrimary, @NonNull Button btnSecondary, @NonNull ImageView imgBackArrow, @NonNull ImageView imgState, @NonNull LinearLayout layoutButtons, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imgBackArrow = imgBackArrow;
    this.imgState = imgState;
    this.layoutButtons = layoutButtons;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflated root take layout parameters from it without
    // attaching; attachment happens only when asked for and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mb_error_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbErrorStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnPrimary, btnSecondary, imgBackArrow, imgState, layoutButtons, txtContent,
    // txtTitle; if imgState were absent, id would still be R.id.imgState at the break, and the
    // last three would never be searched.
    missingId: {
      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.imgBackArrow;
      ImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.imgState;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new MbErrorStatusBinding((LinearLayout) rootView, btnPrimary, btnSecondary, imgBackArrow, imgState, layoutButtons, txtContent, txtTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
