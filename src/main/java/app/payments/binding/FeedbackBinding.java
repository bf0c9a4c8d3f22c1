/*
 * Holds typed references to the children of the feedback layout: a header with back arrow and
 * title, five groups named confused, impressed, neutral, not happy and satisfied, each a
 * RelativeLayout with its own image and text view, a text field inside an input layout, a scroll
 * view and a done button. inflate creates the tree from the layout resource and passes the root to
 * bind. bind looks up all twenty-two children by id and throws on the first absent one, so a
 * returned binding never holds a null field. bind casts the root, so it must be a RelativeLayout.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.SmartTextInputLayout;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class FeedbackBinding {
  /**
   * Private and reached through getRoot; the value is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoButton btnDone;

  /**
   * Container of one of the five groups; its image and text are held in imgConfused and
   * txtConfused, each found by its own id rather than through this view, and the other four groups
   * follow the same pattern.
   */
  @NonNull
  public final RelativeLayout confused;

  /**
   * Wraps the feedback text field, yet both are looked up separately under the root, so each must
   * carry its own id in the layout.
   */
  @NonNull
  public final SmartTextInputLayout editTextDescriptionLayout;

  @NonNull
  public final EmojiAppCompatEditText feedback;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final ImageView imgConfused;

  @NonNull
  public final ImageView imgImpressed;

  @NonNull
  public final ImageView imgNeutral;

  @NonNull
  public final ImageView imgNotHappy;

  @NonNull
  public final ImageView imgSatisfied;

  @NonNull
  public final RelativeLayout impressed;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout neutral;

  @NonNull
  public final RelativeLayout notHappy;

  @NonNull
  public final RelativeLayout satisfied;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RobotoTextView txtConfused;

  @NonNull
  public final RobotoTextView txtImpressed;

  @NonNull
  public final RobotoTextView txtNeutral;

  @NonNull
  public final RobotoTextView txtNotHappy;

  @NonNull
  public final RobotoTextView txtSatisfied;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Takes the twenty-two views in field order. Several arguments share a type, such as the five
   * ImageViews, so swapping two in the call from bind would compile but bind the wrong views; keep
   * that call's order matched to this list.
   */
  private FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull RobotoButton btnDone,
      @NonNull RelativeLayout confused, @NonNull SmartTextInputLayout editTextDescriptionLayout,
      @NonNull EmojiAppCompatEditText feedback, @NonNull ColorFilterImageView imgBackArrow,
      @NonNull ImageView imgConfused, @NonNull ImageView imgImpressed, @NonNull ImageView imgNeutral,
      @NonNull ImageView imgNotHappy, @NonNull ImageView imgSatisfied,
      @NonNull RelativeLayout impressed, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout neutral, @NonNull RelativeLayout notHappy,
      @NonNull RelativeLayout satisfied, @NonNull ScrollView scrollView,
      @NonNull RobotoTextView txtConfused, @NonNull RobotoTextView txtImpressed,
      @NonNull RobotoTextView txtNeutral, @NonNull RobotoTextView txtNotHappy,
      @NonNull RobotoTextView txtSatisfied, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.confused = confused;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.feedback = feedback;
    this.imgBackArrow = imgBackArrow;
    this.imgConfused = imgConfused;
    this.imgImpressed = imgImpressed;
    this.imgNeutral = imgNeutral;
    this.imgNotHappy = imgNotHappy;
    this.imgSatisfied = imgSatisfied;
    this.impressed = impressed;
    this.layoutHeader = layoutHeader;
    this.neutral = neutral;
    this.notHappy = notHappy;
    this.satisfied = satisfied;
    this.scrollView = scrollView;
    this.txtConfused = txtConfused;
    this.txtImpressed = txtImpressed;
    this.txtNeutral = txtNeutral;
    this.txtNotHappy = txtNotHappy;
    this.txtSatisfied = txtSatisfied;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
   * applied from any container and the view stays detached for the caller to place.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the returned View is the layout root, not parent; bind needs
    // that root to cast it.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is assigned before each lookup so that, on any break, the code after the block can name
    // the missing view.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // none of these ids can match the root view.
      id = R.id.btn_done;
      RobotoButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.confused;
      RelativeLayout confused = ViewBindings.findChildViewById(rootView, id);
      if (confused == null) {
        break missingId;
      }

      id = R.id.edit_text_description_layout;
      // The lookup's result type is inferred from the assignment, so if the view with this id is
      // of another class the assignment throws ClassCastException instead of reaching the null
      // check.
      SmartTextInputLayout editTextDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.feedback;
      EmojiAppCompatEditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.img_confused;
      ImageView imgConfused = ViewBindings.findChildViewById(rootView, id);
      if (imgConfused == null) {
        break missingId;
      }

      id = R.id.img_impressed;
      ImageView imgImpressed = ViewBindings.findChildViewById(rootView, id);
      if (imgImpressed == null) {
        break missingId;
      }

      id = R.id.img_neutral;
      ImageView imgNeutral = ViewBindings.findChildViewById(rootView, id);
      if (imgNeutral == null) {
        break missingId;
      }

      id = R.id.img_not_happy;
      ImageView imgNotHappy = ViewBindings.findChildViewById(rootView, id);
      if (imgNotHappy == null) {
        break missingId;
      }

      id = R.id.img_satisfied;
      ImageView imgSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (imgSatisfied == null) {
        break missingId;
      }

      id = R.id.impressed;
      RelativeLayout impressed = ViewBindings.findChildViewById(rootView, id);
      if (impressed == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.neutral;
      RelativeLayout neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.not_happy;
      RelativeLayout notHappy = ViewBindings.findChildViewById(rootView, id);
      if (notHappy == null) {
        break missingId;
      }

      id = R.id.satisfied;
      RelativeLayout satisfied = ViewBindings.findChildViewById(rootView, id);
      if (satisfied == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_confused;
      RobotoTextView txtConfused = ViewBindings.findChildViewById(rootView, id);
      if (txtConfused == null) {
        break missingId;
      }

      id = R.id.txt_impressed;
      RobotoTextView txtImpressed = ViewBindings.findChildViewById(rootView, id);
      if (txtImpressed == null) {
        break missingId;
      }

      id = R.id.txt_neutral;
      RobotoTextView txtNeutral = ViewBindings.findChildViewById(rootView, id);
      if (txtNeutral == null) {
        break missingId;
      }

      id = R.id.txt_not_happy;
      RobotoTextView txtNotHappy = ViewBindings.findChildViewById(rootView, id);
      if (txtNotHappy == null) {
        break missingId;
      }

      id = R.id.txt_satisfied;
      RobotoTextView txtSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (txtSatisfied == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout.
      return new FeedbackBinding((RelativeLayout) rootView, btnDone, confused,
          editTextDescriptionLayout, feedback, imgBackArrow, imgConfused, imgImpressed, imgNeutral,
          imgNotHappy, imgSatisfied, impressed, layoutHeader, neutral, notHappy, satisfied,
          scrollView, txtConfused, txtImpressed, txtNeutral, txtNotHappy, txtSatisfied, txtTitle);
    }
    // Example: if img_neutral and txt_title are both missing, the block breaks at img_neutral,
    // which comes first, and only it is named; txt_title is reported only once img_neutral is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
