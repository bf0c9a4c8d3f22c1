/*
 * Binds the single footer TextView of TravelModeBannerFragment and clears it on unbind. Unbinding
 * twice throws IllegalStateException because the first call clears the target reference.
 */
package au.com.valrevan.dashboard.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class TravelModeBannerFragment_ViewBinding implements Unbinder {
  private TravelModeBannerFragment target;

  public TravelModeBannerFragment_ViewBinding(TravelModeBannerFragment target, View source) {
    this.target = target;

    // Throws if txt_footer is missing or is not a TextView.
    target.footer = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'footer'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelModeBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
  }
}
