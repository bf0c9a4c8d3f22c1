/*
 * Wraps the associated_card layout in typed references to eight of its views, each found once by
 * ID: the card image, status icons, pill, number text, unlocking container and refresh button.
 * inflate creates the layout and passes it to bind. bind checks each view in turn and either
 * builds the binding or throws a NullPointerException naming the first missing ID. Every public
 * field is final and set only by the private constructor, which bind calls only once all eight
 * views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the associated card row: the card image with its locked and inactive status icons, the
 * inactive pill, the card number and the unlocking container with its refresh button.
 */
public final class AssociatedCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final FrameLayout imageCardStatusContainer;

  @NonNull
  public final ImageView imageCardLocked;

  @NonNull
  public final ImageView imageCardInactive;

  @NonNull
  public final TextView txtPill;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final LinearLayout unlockingContainer;

  @NonNull
  public final Button btnRefresh;

  private AssociatedCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageCard, @NonNull FrameLayout imageCardStatusContainer, @NonNull ImageView imageCardLocked, @NonNull ImageView imageCardInactive, @NonNull TextView txtPill, @NonNull TextView txtCardNumber, @NonNull LinearLayout unlockingContainer, @NonNull Button btnRefresh) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageCardStatusContainer = imageCardStatusContainer;
    this.imageCardLocked = imageCardLocked;
    this.imageCardInactive = imageCardInactive;
    this.txtPill = txtPill;
    this.txtCardNumber = txtCardNumber;
    this.unlockingContainer = unlockingContainer;
    this.btnRefresh = btnRefresh;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociatedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the root gets LayoutParams from parent
    // without being added; adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.associated_card, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociatedCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, a layout lacking txt_pill stops at the fifth lookup and reports that ID.
    missingId: {
      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_card_status_container;
      FrameLayout imageCardStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCardStatusContainer == null) {
        break missingId;
      }

      id = R.id.image_card_locked;
      ImageView imageCardLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageCardLocked == null) {
        break missingId;
      }

      id = R.id.image_card_inactive;
      ImageView imageCardInactive = ViewBindings.findChildViewById(rootView, id);
      if (imageCardInactive == null) {
        break missingId;
      }

      id = R.id.txt_pill;
      TextView txtPill = ViewBindings.findChildViewById(rootView, id);
      if (txtPill == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.unlocking_container;
      LinearLayout unlockingContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingContainer == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout; any other root throws
      // ClassCastException instead of the missing-view message.
      return new AssociatedCardBinding((FrameLayout) rootView, imageCard, imageCardStatusContainer, imageCardLocked, imageCardInactive, txtPill, txtCardNumber, unlockingContainer, btnRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
