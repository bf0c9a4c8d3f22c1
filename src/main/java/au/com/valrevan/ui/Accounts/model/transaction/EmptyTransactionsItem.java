/*
 * List row carrying an Integer model, two int body values and an optional image URL, which its
 * view holder reads through the getters and two show flags. Equality, hash and id all take the
 * three extra fields into account.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.EmptyTransactionsViewHolder;

public class EmptyTransactionsItem extends BaseItem<Integer, EmptyTransactionsViewHolder> {


    private static final String TAG = "EmptyTransactionsItem";
    private final int mBody1;
    private final int mBody2;


    private final String mImageUrl;

    /**
     * Compared against mBody2, not an image id: a second body of -1 makes showSubTitle2 false.
     */
    private static final int DEFAULT_IMAGE_ID = -1;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyTransactionsItem)) return false;
        // BaseItem equality must hold first. Then the bodies and the URL are compared, with two
        // null URLs counted as equal.
        if (!super.equals(o)) return false;

        EmptyTransactionsItem that = (EmptyTransactionsItem) o;

        if (mBody1 != that.mBody1) return false;
        if (mBody2 != that.mBody2) return false;
        return mImageUrl != null ? mImageUrl.equals(that.mImageUrl) : that.mImageUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mBody1;
        result = 31 * result + mBody2;
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        return result;
    }

    public EmptyTransactionsItem(int model, int body1, int body2) {
        // Without a URL, showDefaultEmptyImage returns true.
        this(model, body1, body2, null);
    }

    public EmptyTransactionsItem(int model, int body1, int body2, String imageUrl) {
        super(model);
        mBody1 = body1;
        mBody2 = body2;
        mImageUrl = imageUrl;
    }

    public int getBody1() {
        return mBody1;
    }

    public int getBody2() {
        return mBody2;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean showDefaultEmptyImage() {
        return mImageUrl == null;
    }

    public boolean showSubTitle2() {
        return mBody2 != DEFAULT_IMAGE_ID;
    }

    @Override
    public long getId() {
        // Joins the fields into one string and hashes it. For example, model 0, bodies 5 and -1
        // and no URL hash "EmptyTransactionsItem05-1null". The int hash is widened to long.
        return (TAG + String.valueOf(getItem()) + mBody1 + mBody2 + mImageUrl).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyTransactionsViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    @Override
    public EmptyTransactionsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyTransactionsViewHolder(inflater, parent);
    }
}
