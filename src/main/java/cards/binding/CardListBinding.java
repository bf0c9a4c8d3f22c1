/*
 * Inflates or binds the card list layout and keeps typed references to its banners, buttons,
 * banner layouts, list and swipe-refresh container. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and ends in bind. bind looks up each required
 * child by ID in a fixed order and throws NullPointerException naming the first ID it cannot find.
 * The root view itself serves as rootContainer.
 */
package cards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.cards.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.SwipeToDismissFrameLayout;

public final class CardListBinding {
  /**
   * Holds the same object as rootContainer; both come from the root view passed to bind.
   */
  private final LinearLayout rootLayout;

  public final SwipeToDismissFrameLayout bannerActivate;

  public final SwipeToDismissFrameLayout bannerAddToAndroidPay;

  public final RobotoTextView btnActivate;

  public final View btnAddToAndroidPay;

  public final LinearLayout layoutActivate;

  public final LinearLayout layoutAddToAndroidPay;

  public final LinearLayout rootContainer;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeContainer;

  private CardListBinding(LinearLayout rootView,
      SwipeToDismissFrameLayout bannerActivate,
      SwipeToDismissFrameLayout bannerAddToAndroidPay,
      RobotoTextView btnActivate, View btnAddToAndroidPay,
      LinearLayout layoutActivate, LinearLayout layoutAddToAndroidPay,
      LinearLayout rootContainer, RecyclerView recyclerView,
      SwipeRefreshLayout swipeContainer) {
    this.rootLayout = rootView;
    this.bannerActivate = bannerActivate;
    this.bannerAddToAndroidPay = bannerAddToAndroidPay;
    this.btnActivate = btnActivate;
    this.btnAddToAndroidPay = btnAddToAndroidPay;
    this.layoutActivate = layoutActivate;
    this.layoutAddToAndroidPay = layoutAddToAndroidPay;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static CardListBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the root is added
    // exactly once below. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListBinding bind(View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out while id still holds the ID being
    // searched. The code after the block turns that ID into the error message.
    missingId: {
      id = R.id.banner_activate;
      // findChildViewById searches the root's descendants. The cast throws ClassCastException if a
      // view with the ID exists but has a different type.
      SwipeToDismissFrameLayout bannerActivate = (SwipeToDismissFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerActivate == null) {
        break missingId;
      }

      id = R.id.banner_add_to_android_pay;
      SwipeToDismissFrameLayout bannerAddToAndroidPay = (SwipeToDismissFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerAddToAndroidPay == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      RobotoTextView btnActivate = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_add_to_android_pay;
      View btnAddToAndroidPay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddToAndroidPay == null) {
        break missingId;
      }

      id = R.id.layout_activate;
      LinearLayout layoutActivate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutActivate == null) {
        break missingId;
      }

      id = R.id.layout_add_to_android_pay;
      LinearLayout layoutAddToAndroidPay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToAndroidPay == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new CardListBinding((LinearLayout) rootView, bannerActivate, bannerAddToAndroidPay,
          btnActivate, btnAddToAndroidPay, layoutActivate, layoutAddToAndroidPay, rootContainer,
          recyclerView, swipeContainer);
    }
    // getResourceName gives the full resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
