/*
 * Binds the nickname screen's title, texts, input and error views onto the activity, and routes
 * clicks on the back arrow, the action menu text and the next button to onClickBack, onClickSkip
 * and onClickNext. The clicked views are kept in fields so that unbind can detach their listeners
 * after it has cleared the activity's fields. The constructor runs once against the inflated
 * layout, and unbind may run only once afterwards.
 */
package au.com.valrevan.openaccount.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class OpenAccountEnterNicknameActivity_ViewBinding implements Unbinder {
    private OpenAccountEnterNicknameActivity target;

    /**
     * Kept only so that unbind can reach the same views and remove their click listeners.
     */
    private View backArrowView;
    private View actionMenuView;
    private View nextButtonView;

    public OpenAccountEnterNicknameActivity_ViewBinding(OpenAccountEnterNicknameActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // A single lookup serves both the imgClose field and the click handler, so the error text
        // names both if img_back_arrow is missing. castView then checks that the view is an
        // ImageView.
        View backArrow = Utils.findRequiredView(source, R.id.img_back_arrow, "field 'imgClose' and method 'onClickBack'");
        target.imgClose = Utils.castView(backArrow, R.id.img_back_arrow, "field 'imgClose'", ImageView.class);
        backArrowView = backArrow;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // step it posts to the main thread has run, so a fast double tap calls the handler once.
        // The listener calls the activity captured from the constructor parameter, not
        // this.target.
        backArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
        target.txtSubHeader = Utils.findRequiredViewAsType(source, R.id.txt_sub_header, "field 'txtSubHeader'", TextView.class);
        target.edtField = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'edtField'", EditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        View actionMenu = Utils.findRequiredView(source, R.id.txt_action_menu, "field 'txtActionMenu' and method 'onClickSkip'");
        target.txtActionMenu = Utils.castView(actionMenu, R.id.txt_action_menu, "field 'txtActionMenu'", TextView.class);
        actionMenuView = actionMenu;
        actionMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickSkip();
            }
        });
        // btn_next has no field on the activity and is looked up only to attach its click handler.
        View view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextButtonView = view;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        OpenAccountEnterNicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgClose = null;
        target.txtNext = null;
        target.txtSubHeader = null;
        target.edtField = null;
        target.txtError = null;
        target.txtActionMenu = null;

        // Clearing this.target does not detach the listeners, because each one holds the activity
        // directly. Removing them stops later clicks from reaching an unbound activity.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        actionMenuView.setOnClickListener(null);
        actionMenuView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
