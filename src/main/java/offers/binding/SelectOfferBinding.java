/*
 * Binds the offer-selection screen, whose root ConstraintLayout holds a progress-bar subtree, a
 * page indicator and a ViewPager. inflate builds the tree from fragment_select_offer and hands it
 * to bind. bind returns an instance only when every required child is found, and throws otherwise.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import au.com.afg.offers.R;
import au.com.valrevan.view.pageindicator.CirclePageIndicator;

import app.ui.binding.ProgressBarBinding;

public final class SelectOfferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and getRoot. It comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBarBinding layoutProgressBar;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private SelectOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBarBinding layoutProgressBar,
      @NonNull CirclePageIndicator pageIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutProgressBar = layoutProgressBar;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the addView call in the other overload is skipped and no
   * parent is needed.
   */
  @NonNull
  public static SelectOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the LayoutParams built for the root. Attaching is a separate step, and it
    // happens before bind, so a missing child can throw after the root was added.
    View root = inflater.inflate(R.layout.fragment_select_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOfferBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_progress_bar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      // Builds the nested binding from the found view. This only happens once that view is
      // confirmed non-null by the check just above.
      ProgressBarBinding binding_layoutProgressBar = ProgressBarBinding.bind(layoutProgressBar);

      id = R.id.view_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SelectOfferBinding((ConstraintLayout) rootView, contentLayout,
          binding_layoutProgressBar, pageIndicator, viewPager);
    }
    // id still holds the last id assigned before the break. For example, if viewpager is absent,
    // the message names viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
