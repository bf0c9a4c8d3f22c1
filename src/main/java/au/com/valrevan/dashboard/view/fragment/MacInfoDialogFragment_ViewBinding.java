/*
 * Connects MacInfoDialogFragment to its layout: the image container, the image, the title, two
 * message texts, the button text and the Lottie animation. Button taps are routed to
 * onClickDismiss. unbind nulls every field it set and then detaches the button's listener, using
 * the view kept in viewTxtBtn.
 */
package au.com.valrevan.dashboard.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class MacInfoDialogFragment_ViewBinding implements Unbinder {
    private MacInfoDialogFragment target;

    /**
     * The only reference to the clickable view held outside the target, kept so unbind can clear
     * its listener.
     */
    private View viewTxtBtn;

    public MacInfoDialogFragment_ViewBinding(final MacInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImage'", FrameLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.txtMessage2 = Utils.findRequiredViewAsType(source, R.id.txt_message_2, "field 'txtMessage2'", TextView.class);
        // The description names both the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtButton' and method 'onClickDismiss'");
        // Searching the button view for its own id returns that same view, now checked to be a
        // TextView.
        target.txtButton = Utils.findRequiredViewAsType(view, R.id.txt_btn, "field 'txtButton'", TextView.class);
        viewTxtBtn = view;
        // The listener captures the final target, so it keeps the fragment reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDismiss();
            }
        });
        target.imgLottie = Utils.findRequiredViewAsType(source, R.id.lottie_img, "field 'imgLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        MacInfoDialogFragment target = this.target;
        // A second unbind throws here because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutImage = null;
        target.img = null;
        target.txtTitle = null;
        target.txtMessage = null;
        target.txtMessage2 = null;
        target.txtButton = null;
        target.imgLottie = null;

        viewTxtBtn.setOnClickListener(null);
        viewTxtBtn = null;
    }
}
