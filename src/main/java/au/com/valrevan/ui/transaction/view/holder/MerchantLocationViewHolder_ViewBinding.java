/*
 * Assigns the merchant holder's six view fields by looking each id up in the inflated layout: the
 * title and address text, the MapView, the phone and link icons, and the search area. All six are
 * set back to null on unbind.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;

import butterknife.internal.Utils;

public class MerchantLocationViewHolder_ViewBinding implements Unbinder {
    private MerchantLocationViewHolder target;

    public MerchantLocationViewHolder_ViewBinding(MerchantLocationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing, and the typed lookups also throw if the view is
        // of another class. The quoted field name appears in the message.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'mapView'", MapView.class);
        target.mImgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.img_phone_number, "field 'mImgPhoneNumber'", ImageView.class);
        target.mImgLinkUrl = Utils.findRequiredViewAsType(source, R.id.img_link_url, "field 'mImgLinkUrl'", ImageView.class);
        target.mLayoutSearchMerchant = Utils.findRequiredView(source, R.id.layout_search_merchant, "field 'mLayoutSearchMerchant'");
    }

    @Override
    public void unbind() {
        MerchantLocationViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtAddress = null;
        target.mapView = null;
        target.mImgPhoneNumber = null;
        target.mImgLinkUrl = null;
        target.mLayoutSearchMerchant = null;
    }
}
