/*
 * Wraps the feature_flags layout in typed references to three buttons, a flag container and a
 * switch, each found once by ID. Either inflate overload ends in bind. bind checks the five views
 * in order and either returns a binding or throws a NullPointerException naming the first ID it
 * could not find. No listeners are set here, so clicks and toggles do nothing until a caller
 * attaches them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

public final class FeatureFlagsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyRemote;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnRestoreDefaults;

  /**
   * Only exposed here; the binding neither adds nor tracks rows placed in it.
   */
  @NonNull
  public final LinearLayout flagContainer;

  @NonNull
  public final Switch switchLocalFlags;

  private FeatureFlagsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyRemote, @NonNull Button btnRestart, @NonNull Button btnRestoreDefaults, @NonNull LinearLayout flagContainer, @NonNull Switch switchLocalFlags) {
    this.rootView = rootView;
    this.btnCopyRemote = btnCopyRemote;
    this.btnRestart = btnRestart;
    this.btnRestoreDefaults = btnRestoreDefaults;
    this.flagContainer = flagContainer;
    this.switchLocalFlags = switchLocalFlags;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_flags, parent, false);
    // Reached only when attachToParent is true; with a null parent the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFlagsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view for
    // the message below.
    missingId: {
      id = R.id.btn_copy_remote;
      Button btnCopyRemote = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRemote == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_restore_defaults;
      Button btnRestoreDefaults = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreDefaults == null) {
        break missingId;
      }

      id = R.id.flag_container;
      LinearLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.switch_local_flags;
      Switch switchLocalFlags = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalFlags == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException rather
      // than the missing-view message.
      return new FeatureFlagsBinding((LinearLayout) rootView, btnCopyRemote, btnRestart, btnRestoreDefaults, flagContainer, switchLocalFlags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
