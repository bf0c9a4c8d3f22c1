/*
 * Binds a drawer panel whose root is a FrameLayout: a header handled by its own binding, a menu
 * list, a divider, a dot image and three text lines. The inflate overloads create the layout and
 * pass its root to bind. bind looks up each child by id in order and throws on the first one
 * missing. For the header, bind finds the header view and then delegates to
 * NavigationHeaderBinding.bind. The header's child views are exposed through that nested holder,
 * not as fields here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class NavigationDrawerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorFilterImageView imgDot;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View navDrawerDivider;

  /**
   * A nested holder rather than a view. The header's children are reached as navDrawerHeader's
   * fields, and its root through that binding.
   */
  @NonNull
  public final NavigationHeaderBinding navDrawerHeader;

  @NonNull
  public final RecyclerView navDrawerRecyclerView;

  @NonNull
  public final RobotoTextView txtAppVersion;

  @NonNull
  public final RobotoTextView txtLegal;

  @NonNull
  public final RobotoTextView txtUserId;

  private NavigationDrawerBinding(@NonNull FrameLayout rootView,
      @NonNull ColorFilterImageView imgDot, @NonNull View navDrawerDivider,
      @NonNull NavigationHeaderBinding navDrawerHeader,
      @NonNull RecyclerView navDrawerRecyclerView, @NonNull RobotoTextView txtAppVersion,
      @NonNull RobotoTextView txtLegal, @NonNull RobotoTextView txtUserId) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.navDrawerDivider = navDrawerDivider;
    this.navDrawerHeader = navDrawerHeader;
    this.navDrawerRecyclerView = navDrawerRecyclerView;
    this.txtAppVersion = txtAppVersion;
    this.txtLegal = txtLegal;
    this.txtUserId = txtUserId;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // For example, if img_dot and navdrawer_divider resolve but navdrawer_header is absent, the
    // block exits with id on R.id.navdrawer_header, before the nested bind is tried.
    missingId: {
      id = R.id.img_dot;
      ColorFilterImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.navdrawer_divider;
      View navDrawerDivider = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerDivider == null) {
        break missingId;
      }

      id = R.id.navdrawer_header;
      View navdrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerHeader == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives the found header
      // view. Any exception it throws passes straight out of this method.
      NavigationHeaderBinding navDrawerHeader = NavigationHeaderBinding.bind(navdrawerHeader);

      id = R.id.navdrawer_recycler_view;
      RecyclerView navDrawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      RobotoTextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_legal;
      RobotoTextView txtLegal = ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      // The id's name differs from the field name, so matching the layout means searching by this
      // id, not by txtUserId.
      id = R.id.txt_valrevan_id;
      RobotoTextView txtUserId = ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new NavigationDrawerBinding((FrameLayout) rootView, imgDot, navDrawerDivider,
          navDrawerHeader, navDrawerRecyclerView, txtAppVersion, txtLegal, txtUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
