/*
 * Holds the data for one merchant card. The name goes to BaseItem at construction and comes back
 * through getMerchantName, while address, coordinates, link and phone number are optional and
 * filled in afterwards through setters. The has* checks tell MerchantLocationViewHolder which
 * parts to show, and onBindViewHolder passes the item to that holder's setContent. All five
 * optional fields take part in equals and hashCode, together with the BaseItem state.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.budget.category.TransactionUtils;
import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

import java.math.BigDecimal;

public class MerchantLocationItem extends BaseItem<String, MerchantLocationViewHolder> {

    private String mAddress;
    /**
     * Kept as BigDecimal. The view holder converts them to doubles only when hasLocation is true.
     */
    private BigDecimal mLatitude, mLongitude;
    private String mUrlLink;
    private String mPhoneNumber;

    public MerchantLocationItem(String merchantName) {
        super(merchantName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MerchantLocationItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MerchantLocationItem that = (MerchantLocationItem) o;

        // Null-safe comparison: two null fields match, but a null field and a non-null field do
        // not.
        if (mAddress != null ? !mAddress.equals(that.mAddress) : that.mAddress != null) {
            return false;
        }
        if (mLatitude != null ? !mLatitude.equals(that.mLatitude) : that.mLatitude != null) {
            return false;
        }
        if (mLongitude != null ? !mLongitude.equals(that.mLongitude) : that.mLongitude != null) {
            return false;
        }
        if (mUrlLink != null ? !mUrlLink.equals(that.mUrlLink) : that.mUrlLink != null) {
            return false;
        }
        return mPhoneNumber != null ? mPhoneNumber.equals(that.mPhoneNumber) : that.mPhoneNumber == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + (mLatitude != null ? mLatitude.hashCode() : 0);
        result = 31 * result + (mLongitude != null ? mLongitude.hashCode() : 0);
        result = 31 * result + (mUrlLink != null ? mUrlLink.hashCode() : 0);
        result = 31 * result + (mPhoneNumber != null ? mPhoneNumber.hashCode() : 0);
        return result;
    }

    public void setCoordinates(BigDecimal latitude, BigDecimal longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setLinkUrl(String urlLink) {
        mUrlLink = urlLink;

    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * Returns the same id for every MerchantLocationItem, whatever the merchant, because it hashes
     * the class name rather than any field.
     */
    @Override
    public long getId() {
        return MerchantLocationItem.class.getName().hashCode();
    }

    @Override
    public MerchantLocationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new MerchantLocationViewHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(MerchantLocationViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public BigDecimal getLatitude() {
        return mLatitude;
    }

    public BigDecimal getLongitude() {
        return mLongitude;
    }

    public String getUrlLink() {
        return mUrlLink;
    }

    /**
     * Only null counts as missing, here and in hasPhoneNumber, so an empty string still makes the
     * matching icon show.
     */
    public boolean hasUrl() {
        return mUrlLink != null;
    }

    public boolean hasPhoneNumber() {
        return mPhoneNumber != null;
    }

    /**
     * Whether the pair is valid is decided by TransactionUtils.isValidLocation. The holder checks
     * this before dereferencing the coordinates.
     */
    public boolean hasLocation() {
        return TransactionUtils.INSTANCE.isValidLocation(mLatitude, mLongitude);
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getAddress() {
        return mAddress;
    }

    /**
     * Reads the name back through BaseItem's getItem().
     */
    public String getMerchantName() {
        return getItem();
    }
}
