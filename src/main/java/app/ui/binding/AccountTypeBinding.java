/*
 * Holds typed references to the views of the account-type screen layout, so callers reach each
 * view through a field rather than a repeated lookup. inflate builds the view tree without
 * attaching it, optionally adds it to the given parent, and then hands it to bind. bind finds each
 * required child by id in a fixed order, wraps the included toolbar layout in its own
 * ToolbarBinding, and only then calls the private constructor. Every field is final and set once,
 * so a binding belongs to the one tree it was built from and must be rebuilt if that tree is
 * inflated again. A missing child stops binding with a NullPointerException that names the
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MacProgressTracker;

public final class AccountTypeBinding {
  /**
   * This is the root of the inflated tree and is exposed only through getRoot. bind casts the root
   * to FrameLayout, so a layout whose top element is another view type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final NtbCheckboxLayout btnJoint;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final RobotoButton btnOpenAccount;

  @NonNull
  public final NtbCheckboxLayout btnSingle;

  @NonNull
  public final ViewFlipper layoutBottom;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final CardView layoutInput;

  /**
   * This field is not a view but the nested binding for the included toolbar layout. The toolbar's
   * own views are reached through this object, not by lookups in this class.
   */
  @NonNull
  public final ToolbarBinding layoutTitle;

  @NonNull
  public final MacProgressTracker ntbProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollBody;

  @NonNull
  public final ErrorStatusView statusView;

  @NonNull
  public final RobotoTextView txtHeader;

  @NonNull
  public final RobotoTextView txtTileJoint;

  @NonNull
  public final RobotoTextView txtTileSingle;

  @NonNull
  public final RobotoTextView txtWarningJoint;

  @NonNull
  public final RobotoTextView txtWarningSingle;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null before calling it.
   */
  private AccountTypeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull NtbCheckboxLayout btnJoint, @NonNull RobotoButton btnNext,
      @NonNull RobotoButton btnOpenAccount, @NonNull NtbCheckboxLayout btnSingle,
      @NonNull ViewFlipper layoutBottom, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHeader,
      @NonNull CardView layoutInput, @NonNull ToolbarBinding layoutTitle,
      @NonNull MacProgressTracker ntbProgressBar, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollBody, @NonNull ErrorStatusView statusView,
      @NonNull RobotoTextView txtHeader, @NonNull RobotoTextView txtTileJoint,
      @NonNull RobotoTextView txtTileSingle, @NonNull RobotoTextView txtWarningJoint,
      @NonNull RobotoTextView txtWarningSingle) {
    this.rootView = rootView;
    this.body = body;
    this.btnJoint = btnJoint;
    this.btnNext = btnNext;
    this.btnOpenAccount = btnOpenAccount;
    this.btnSingle = btnSingle;
    this.layoutBottom = layoutBottom;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutInput = layoutInput;
    this.layoutTitle = layoutTitle;
    this.ntbProgressBar = ntbProgressBar;
    this.progressBar = progressBar;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.txtHeader = txtHeader;
    this.txtTileJoint = txtTileJoint;
    this.txtTileSingle = txtTileSingle;
    this.txtWarningJoint = txtWarningJoint;
    this.txtWarningSingle = txtWarningSingle;
  }

  /**
   * Returns the exact view that was passed to bind. When inflate ran without attaching, the caller
   * must place this root in a container itself.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's XML layout params against,
   * so those params are dropped. Use the three-argument form to keep them.
   */
  @NonNull
  public static AccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout params. The call always passes false to the
   * inflater, and any attaching happens afterwards through addView. When attachToParent is true,
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up twenty children in a fixed order. The first lookup that returns null leaves the
   * labelled block early, and id still holds that view's resource id.
   */
  @NonNull
  public static AccountTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The block's last statement returns, so the code after the block runs only when some lookup
    // failed.
    missingId: {
      id = R.id.body;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The result is cast to the local's type when it is assigned, so a view of another
      // class with this id fails with ClassCastException.
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_joint;
      NtbCheckboxLayout btnJoint = ViewBindings.findChildViewById(rootView, id);
      if (btnJoint == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_open_account;
      RobotoButton btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.btn_single;
      NtbCheckboxLayout btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ViewFlipper layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_input;
      CardView layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The included layout is kept as a plain View and then bound separately. The null check must
      // come first, because ToolbarBinding.bind takes its argument as non-null.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If this nested bind throws, that exception goes straight to the caller instead of the
      // missing-id message below.
      ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.ntb_progress_bar;
      MacProgressTracker ntbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ntbProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_body;
      NestedScrollView scrollBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_header;
      RobotoTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_tile_joint;
      RobotoTextView txtTileJoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTileJoint == null) {
        break missingId;
      }

      id = R.id.txt_tile_single;
      RobotoTextView txtTileSingle = ViewBindings.findChildViewById(rootView, id);
      if (txtTileSingle == null) {
        break missingId;
      }

      id = R.id.txt_warning_joint;
      RobotoTextView txtWarningJoint = ViewBindings.findChildViewById(rootView, id);
      if (txtWarningJoint == null) {
        break missingId;
      }

      id = R.id.txt_warning_single;
      RobotoTextView txtWarningSingle = ViewBindings.findChildViewById(rootView, id);
      if (txtWarningSingle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share a type, including the last four RobotoTextViews, so swapping two of them
      // would still compile and would put views in the wrong fields.
      return new AccountTypeBinding((FrameLayout) rootView, body, btnJoint, btnNext, btnOpenAccount,
          btnSingle, layoutBottom, layoutButtons, layoutContent, layoutHeader, layoutInput,
          binding_layoutTitle, ntbProgressBar, progressBar, scrollBody, statusView, txtHeader,
          txtTileJoint, txtTileSingle, txtWarningJoint, txtWarningSingle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // btn_next is reported by a name ending in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
