/*
 * Error row carrying a string model, a title resource, a subtitle string, a subtitle resource and
 * a try-again button flag, all read by its view holder on bind. The two short constructors fill
 * their unused values with -1 or null and both show the button.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.TransactionErrorViewHolder;

public class TransactionErrorItem extends BaseItem<String, TransactionErrorViewHolder> {

    private static final String TAG = "EmptyTransactionsItem";
    private String subTitle;
    private int titleResource;
    private final int mSubTitleResource;


    private final boolean mShowTryAgainButton;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransactionErrorItem)) return false;
        if (!super.equals(o)) return false;

        TransactionErrorItem that = (TransactionErrorItem) o;

        // Beyond BaseItem equality, only the subtitle resource and the button flag are compared.
        if (mSubTitleResource != that.mSubTitleResource) return false;
        return mShowTryAgainButton == that.mShowTryAgainButton;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mSubTitleResource;
        result = 31 * result + (mShowTryAgainButton ? 1 : 0);
        return result;
    }

    public TransactionErrorItem(@NonNull String model, int bodyResource) {
        // Body-only form: no title resource (-1), no subtitle string, button shown.
        this(model, -1, null, bodyResource, true);
    }

    public TransactionErrorItem(int titleResourceArg, String subTitleArg) {
        // Title-and-subtitle form with an empty model and no subtitle resource (-1).
        this("", titleResourceArg, subTitleArg, -1, true);
    }

    public TransactionErrorItem(@NonNull String model, int titleResourceArg, String subTitleArg, int bodyResource, boolean showTryAgain) {
        super(model);
        titleResource = titleResourceArg;
        // The bodyResource argument is stored as the subtitle resource.
        mSubTitleResource = bodyResource;
        subTitle = subTitleArg;
        mShowTryAgainButton = showTryAgain;
    }

    @Override
    public long getId() {
        // Hashes the model, subtitle resource and button flag as one string. For example, model
        // "x", resource -1 and button on hash "EmptyTransactionsItemx-1true".
        return (TAG + getItem() + mSubTitleResource + mShowTryAgainButton).hashCode();
    }


    public int getTitleResource() {
        return titleResource;
    }

    public int getSubTitleResource() {
        return mSubTitleResource;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isShowTryAgainButton() {
        return mShowTryAgainButton;
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionErrorViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    @Override
    public TransactionErrorViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TransactionErrorViewHolder(inflater, parent);
    }
}
