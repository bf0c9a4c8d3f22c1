/*
 * A compound view that inflates its layout into itself and shows an account's product name next to
 * an icon chosen from its account type. The constructor inflates and binds the two child views, so
 * the setters and the getter work only once construction has finished.
 */
package au.com.valrevan.ui.Accounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.account.model.helper.AccountTypeHelperKt;
import au.com.valrevan.repository.accounts.model.AccountType;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EditAccountNickNameView extends RelativeLayout {

    @BindView(R.id.txt_product_name)
    TextView mTxtProductName;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    public EditAccountNickNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Inflates with this view as the parent so the layout's children attach straight to it.
     * Binding must come after inflation, or the ids are not found.
     */
    private void inflateLayout(Context context) {
        View.inflate(context, R.layout.view_edit_account_nickname, this);
        ButterKnife.bind(this);
    }

    public TextView getTxtProductName() {
        return mTxtProductName;
    }

    public void setIcon(final AccountType accountType) {
        mImgIcon.setImageDrawable(getContext().getResources().getDrawable(AccountTypeHelperKt.getIconId(accountType)));
    }

    public void setProductName(final String name) {
        mTxtProductName.setText(name);
    }

}
