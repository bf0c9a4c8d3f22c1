/*
 * Connects the payment options screen to its layout. It stores five container and pager views and
 * four option texts on the activity, and it routes taps on the parent layout, the four option
 * buttons and the copy icon to the activity's handlers. Each view that gets a listener is kept in
 * a binder field so unbind can detach it. Unbind clears the activity's fields, then removes each
 * listener it set. The constructor must finish before unbind, and unbind runs once.
 */
package au.com.valrevan.quickpay.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.view.pageindicator.CirclePageIndicator;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binder for the Payment Options Activity
 **/

public final class PaymentOptionsActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity. It is cleared at the start of unbind.
     */
    private PaymentOptionsActivity target;
    /**
     * Each of these six fields keeps a view that received a listener, so unbind can remove that
     * listener and then drop the view.
     */
    private View viewRoot;
    private View viewOption1;
    private View viewOption2;
    private View viewOption3;
    private View viewOption4;
    private View viewOk;

    public PaymentOptionsActivity_ViewBinding(PaymentOptionsActivity target, View source) {
        this.target = target;

        // layout_parent is bound twice: here as a field, and below as the view that carries the
        // root click listener.
        target.layoutParent = Utils.findRequiredView(source, R.id.layout_parent, "field 'layoutParent'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", LinearLayout.class);
        target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_view_pager, "field 'layoutViewPager'", LinearLayout.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_page_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);

        View view;
        // A tap on the parent layout calls onClickRootView. The debouncing listener suppresses
        // rapid repeat taps, so a quick double tap does not run the handler twice.
        view = Utils.findRequiredView(source, R.id.layout_parent, "method 'onClickRootView'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // The listener reaches the activity through the captured constructor argument, not
                // the target field, so it would keep calling the activity after unbind if unbind
                // did not remove it.
                target.onClickRootView();
            }
        });

        // btn_option1 to btn_option4 each get a listener here; txtOptions below holds the texts
        // txt_option1 to txt_option4 that they show.
        view = Utils.findRequiredView(source, R.id.btn_option1, "method 'onClickOption1'");
        viewOption1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOption1();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_option2, "method 'onClickOption2'");
        viewOption2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOption2();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_option3, "method 'onClickOption3'");
        viewOption3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOption3();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_option4, "method 'onClickOption4'");
        viewOption4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOption4();
            }
        });

        // iv_copy is wired to onClickCopy, not to a method named after ok. Keep this id and method
        // pairing in step with the activity.
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClickCopy'");
        // The copy icon's view is stored in viewOk, and unbind detaches the listener through this
        // field.
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickCopy();
            }
        });

        // The literal lists the ids in order: index 0 is txt_option1 and index 3 is txt_option4.
        // The activity's option handlers follow the same order.
        target.txtOptions = Utils.arrayFilteringNull(new TextView[]{
                Utils.findRequiredViewAsType(source, R.id.txt_option1, "field 'txtOptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_option2, "field 'txtOptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_option3, "field 'txtOptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_option4, "field 'txtOptions'", TextView.class)});
    }

    @Override
    public void unbind() {
        PaymentOptionsActivity target = this.target;
        // A second call finds target null and throws before touching the listener fields, which
        // the first call has already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutParent = null;
        target.viewPager = null;
        target.viewContent = null;
        target.layoutViewPager = null;
        target.circlePageIndicator = null;
        // txtOptions holds four entries, because every lookup in the constructor is required and
        // none can add a null for the filter to drop.
        target.txtOptions = null;

        // Removing each listener stops taps from reaching the activity after unbind, and dropping
        // each view reference lets the binder release the layout.
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewOption1.setOnClickListener(null);
        viewOption1 = null;
        viewOption2.setOnClickListener(null);
        viewOption2 = null;
        viewOption3.setOnClickListener(null);
        viewOption3 = null;
        viewOption4.setOnClickListener(null);
        viewOption4 = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
