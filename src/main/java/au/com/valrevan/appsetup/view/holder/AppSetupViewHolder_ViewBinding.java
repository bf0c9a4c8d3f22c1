/*
 * Binds the views of an AppSetupViewHolder through ButterKnife: three TextViews, a Lottie
 * animation view, the root view and a divider. Each one is required, so a missing id stops
 * construction. unbind nulls all six fields and can run only once.
 */
package au.com.valrevan.appsetup.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public final class AppSetupViewHolder_ViewBinding implements Unbinder {
  private AppSetupViewHolder target;

  public AppSetupViewHolder_ViewBinding(AppSetupViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub, "field 'txtSubTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    // The Lottie view is cast to LottieAnimationView so the holder can drive its animation without
    // a cast of its own.
    target.imgLottie = Utils.findRequiredViewAsType(source, R.id.lottie_img, "field 'imgLottie'", LottieAnimationView.class);
    // root and divider are bound as plain Views, so only their id matters and not their widget
    // type.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AppSetupViewHolder target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubTitle = null;
    target.txtAction = null;
    target.imgLottie = null;
    target.root = null;
    target.divider = null;
  }
}
