/*
 * Holds the views of the payee editor layout: a header with back arrow and title, a tab layout and
 * view pager, a floating action button, a progress bar, and a continue area built from a frame, a
 * background view, a linear layout and a next label. inflate builds the tree and passes its root
 * to bind, which resolves the eleven children by id and throws on the first missing one before the
 * private constructor runs. bind casts the root, so it must be a FrameLayout.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterFab;
import au.com.valrevan.widget.ColorFilterImageView;

import com.google.android.material.tabs.TabLayout;

public final class PayeeEditorBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout despite its name, so the element with id btn_continue must be a
   * LinearLayout or subclass, else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ColorFilterFab fab;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final FrameLayout layoutBtn;

  /**
   * Held as a plain View, so any view class with id layout_next_button_bg satisfies this lookup.
   */
  @NonNull
  public final View layoutNextButtonBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RobotoTextView txtNext;

  @NonNull
  public final RobotoTextView txtTitle;

  @NonNull
  public final ViewPager viewPager;

  private PayeeEditorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnContinue,
      @NonNull ColorFilterFab fab, @NonNull LinearLayout header,
      @NonNull ColorFilterImageView imgBackArrow, @NonNull FrameLayout layoutBtn,
      @NonNull View layoutNextButtonBg, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull RobotoTextView txtNext, @NonNull RobotoTextView txtTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.fab = fab;
    this.header = header;
    this.imgBackArrow = imgBackArrow;
    this.layoutBtn = layoutBtn;
    this.layoutNextButtonBg = layoutNextButtonBg;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.txtNext = txtNext;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and the root is
   * returned detached.
   */
  @NonNull
  public static PayeeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayeeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root, not parent; attachToParent is
    // honoured below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payee_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every failed lookup breaks with id set to the id just tried; reaching the return means all
    // eleven were found.
    missingId: {
      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.fab;
      ColorFilterFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      FrameLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_next_button_bg;
      View layoutNextButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextButtonBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_next;
      RobotoTextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The id is viewpager, with no underscore, unlike the field name viewPager; this id must
      // match the one in the layout.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PayeeEditorBinding((FrameLayout) rootView, btnContinue, fab, header, imgBackArrow,
          layoutBtn, layoutNextButtonBg, progressBar, tabLayout, txtNext, txtTitle, viewPager);
    }
    // Example: with tab_layout missing, id holds R.id.tab_layout and the message ends in its full
    // resource name; if several are missing, only the earliest in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
