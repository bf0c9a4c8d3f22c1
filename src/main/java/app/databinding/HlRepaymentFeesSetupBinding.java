/*
 * Binds thirteen views of a tile layout (texts, a loan image, an error icon and a ConstraintLayout
 * Group) that is inflated directly into a caller's container. inflate adds the layout's views to
 * the given parent and then binds that parent, so the holder's root is the container, not a view
 * the layout created. bind searches the root's descendants for each id in a fixed order and throws
 * on the first one absent. An instance can only be built once all thirteen views are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

public final class HlRepaymentFeesSetupBinding {
  /**
   * This is the view bind was called on. After inflate, that is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, which applies a visibility change to every view it references at
   * once. Callers can show or hide that set through this one field.
   */
  @NonNull
  public final Group ddSetupTileGroup;

  @NonNull
  public final TextView debitAmountDescriptionText;

  @NonNull
  public final TextView debitAmountTitleText;

  @NonNull
  public final TextView debitFromDescriptionText;

  @NonNull
  public final TextView debitFromTitleText;

  @NonNull
  public final TextView debitToDescriptionText;

  @NonNull
  public final TextView debitToTitleText;

  @NonNull
  public final TextView debitWhenTitleText;

  @NonNull
  public final TextView debitWhenTitleTextDescriptionText;

  @NonNull
  public final ColorFilterImageView loanImageView;

  @NonNull
  public final TextView noRepaymentSetupText;

  @NonNull
  public final ImageView tileErrorImageView;

  @NonNull
  public final TextView tileTitleText;

  private HlRepaymentFeesSetupBinding(@NonNull View rootView, @NonNull Group ddSetupTileGroup,
      @NonNull TextView debitAmountDescriptionText, @NonNull TextView debitAmountTitleText,
      @NonNull TextView debitFromDescriptionText, @NonNull TextView debitFromTitleText,
      @NonNull TextView debitToDescriptionText, @NonNull TextView debitToTitleText,
      @NonNull TextView debitWhenTitleText, @NonNull TextView debitWhenTitleTextDescriptionText,
      @NonNull ColorFilterImageView loanImageView, @NonNull TextView noRepaymentSetupText,
      @NonNull ImageView tileErrorImageView, @NonNull TextView tileTitleText) {
    this.rootView = rootView;
    this.ddSetupTileGroup = ddSetupTileGroup;
    this.debitAmountDescriptionText = debitAmountDescriptionText;
    this.debitAmountTitleText = debitAmountTitleText;
    this.debitFromDescriptionText = debitFromDescriptionText;
    this.debitFromTitleText = debitFromTitleText;
    this.debitToDescriptionText = debitToDescriptionText;
    this.debitToTitleText = debitToTitleText;
    this.debitWhenTitleText = debitWhenTitleText;
    this.debitWhenTitleTextDescriptionText = debitWhenTitleTextDescriptionText;
    this.loanImageView = loanImageView;
    this.noRepaymentSetupText = noRepaymentSetupText;
    this.tileErrorImageView = tileErrorImageView;
    this.tileTitleText = tileTitleText;
  }

  /**
   * Only this two-argument form is offered: the layout is always attached to parent, and there is
   * no detached inflate.
   */
  @NonNull
  public static HlRepaymentFeesSetupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime. This test makes a null parent fail before
    // any inflating, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.layout_hl_repayment_fees_setup, parent);
    // The search covers all of parent's children, in child order, returning the first match. Views
    // parent already held with any of these ids would be found ahead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static HlRepaymentFeesSetupBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // For example, if the first nine lookups succeed and no_repayment_setup_text is absent, id is
    // left on R.id.no_repayment_setup_text. The exception then names that entry.
    missingId: {
      id = R.id.dd_setup_tile_group;
      Group ddSetupTileGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddSetupTileGroup == null) {
        break missingId;
      }

      id = R.id.debit_amount_description_text;
      TextView debitAmountDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (debitAmountDescriptionText == null) {
        break missingId;
      }

      id = R.id.debit_amount_title_text;
      TextView debitAmountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (debitAmountTitleText == null) {
        break missingId;
      }

      id = R.id.debit_from_description_text;
      TextView debitFromDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (debitFromDescriptionText == null) {
        break missingId;
      }

      id = R.id.debit_from_title_text;
      TextView debitFromTitleText = ViewBindings.findChildViewById(rootView, id);
      if (debitFromTitleText == null) {
        break missingId;
      }

      id = R.id.debit_to_description_text;
      TextView debitToDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (debitToDescriptionText == null) {
        break missingId;
      }

      id = R.id.debit_to_title_text;
      TextView debitToTitleText = ViewBindings.findChildViewById(rootView, id);
      if (debitToTitleText == null) {
        break missingId;
      }

      id = R.id.debit_when_title_text;
      TextView debitWhenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (debitWhenTitleText == null) {
        break missingId;
      }

      // The field name is built from this id name as it stands, so a rename in the layout must be
      // matched here and in the constructor.
      id = R.id.debit_when_title_text_description_text;
      TextView debitWhenTitleTextDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (debitWhenTitleTextDescriptionText == null) {
        break missingId;
      }

      id = R.id.loan_image_view;
      ColorFilterImageView loanImageView = ViewBindings.findChildViewById(rootView, id);
      if (loanImageView == null) {
        break missingId;
      }

      id = R.id.no_repayment_setup_text;
      TextView noRepaymentSetupText = ViewBindings.findChildViewById(rootView, id);
      if (noRepaymentSetupText == null) {
        break missingId;
      }

      // The id name ends in imageview while the field ends in ImageView. A search by field name
      // alone will not find the id.
      id = R.id.tile_error_imageview;
      ImageView tileErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (tileErrorImageView == null) {
        break missingId;
      }

      id = R.id.tile_title_text;
      TextView tileTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tileTitleText == null) {
        break missingId;
      }

      // No cast is done, so any kind of View is accepted as root, unlike the screen bindings that
      // require a specific layout class.
      return new HlRepaymentFeesSetupBinding(rootView, ddSetupTileGroup, debitAmountDescriptionText,
          debitAmountTitleText, debitFromDescriptionText, debitFromTitleText,
          debitToDescriptionText, debitToTitleText, debitWhenTitleText,
          debitWhenTitleTextDescriptionText, loanImageView, noRepaymentSetupText,
          tileErrorImageView, tileTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, even though no null was dereferenced.
    // Callers catching a general NPE will also catch this layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
