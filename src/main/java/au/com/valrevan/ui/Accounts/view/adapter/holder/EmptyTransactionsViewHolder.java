/*
 * An empty-state row showing a title, one or two body lines, and either the layout's default image
 * or a custom image that Picasso fetches by URL. Flags on the item decide which optional parts
 * appear.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import app.recycler.BaseViewHolder;

public class EmptyTransactionsViewHolder extends BaseViewHolder<EmptyTransactionsItem> {

    @BindView(R.id.img_empty_default)
    ImageView mImageDefault;
    @BindView(R.id.img_empty_custom)
    ImageView mImageCustom;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.txt_body_1)
    TextView mTxtBody1;
    @BindView(R.id.txt_body_2)
    TextView mTxtBody2;

    public EmptyTransactionsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.account_details_empty_state, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(EmptyTransactionsItem item, final ItemAdapterListener listener) {
        mTitle.setText(item.getItem());
        mTxtBody1.setText(item.getBody1());
        // Visibility is set in both branches so a reused holder doesn't keep showing the second
        // line from an earlier item.
        if (item.showSubTitle2()) {
            mTxtBody2.setVisibility(View.VISIBLE);
            mTxtBody2.setText(item.getBody2());
        } else {
            mTxtBody2.setVisibility(View.GONE);
        }

        // Exactly one image view stays visible. Picasso loads the custom image asynchronously, so
        // that view can stay blank until the image arrives.
        if (item.showDefaultEmptyImage()) {
            mImageDefault.setVisibility(View.VISIBLE);
            mImageCustom.setVisibility(View.GONE);
        } else {
            mImageCustom.setVisibility(View.VISIBLE);
            mImageDefault.setVisibility(View.GONE);
            Picasso.get().load(item.getImageUrl()).into(mImageCustom);
        }
    }
}
