/*
 * Shows a merchant card with name, address, a small map, and phone and link icons, and routes taps
 * to the adapter listener. The map arrives asynchronously: the constructor starts the MapView and
 * requests the GoogleMap, setContent stores the target position in latLng, and setupMap draws only
 * once both googleMap and latLng exist. Whichever of binding or onMapReady happens last therefore
 * places the marker. Map, phone and link taps reach only a listener that also implements
 * MerchantActionListener, while a tap on the search area goes to the plain item-click callback
 * with the adapter position.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.MarkerOptions;

import java.math.BigDecimal;

import app.recycler.BaseViewHolder;

public class MerchantLocationViewHolder extends BaseViewHolder<MerchantLocationItem> implements OnMapReadyCallback {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_address)
    TextView mTxtAddress;
    @BindView(R.id.img_map)
    MapView mapView;
    @BindView(R.id.img_phone_number)
    ImageView mImgPhoneNumber;
    @BindView(R.id.img_link_url)
    ImageView mImgLinkUrl;
    @BindView(R.id.layout_search_merchant)
    View mLayoutSearchMerchant;

    /**
     * Shared between setContent and onMapReady; null means the bound item has no usable location.
     */
    LatLng latLng;
    /**
     * Null until onMapReady delivers the map.
     */
    GoogleMap googleMap;

    public MerchantLocationViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, R.layout.merchant_location_item, parent);
        ButterKnife.bind(this, itemView);
        // The MapView must receive onCreate before getMapAsync. A null bundle means no saved map
        // state is restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
    }

    void setContent(MerchantLocationItem item, ItemAdapterListener listener) {
        mTxtTitle.setText(item.getMerchantName());
        mTxtAddress.setText(item.getAddress() != null ? item.getAddress() : "");
        if (item.hasLocation()) {
            latLng = new LatLng(item.getLatitude().doubleValue(), item.getLongitude().doubleValue());
            mapView.setVisibility(View.VISIBLE);
            setupMap();
        } else {
            // Clearing latLng stops a later onMapReady from pinning the previous item's position
            // on a recycled holder.
            latLng = null;
            mapView.setVisibility(View.GONE);
        }

        mImgPhoneNumber.setVisibility(item.hasPhoneNumber() ? View.VISIBLE : View.GONE);
        mImgLinkUrl.setVisibility(item.hasUrl() ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind, so each one captures the current item. A hidden
        // map cannot be tapped, so this only fires when a location was shown.
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickDashboardItem onItemClickListener = listener.get();
                if (onItemClickListener != null && onItemClickListener instanceof MerchantActionListener) {
                    ((MerchantActionListener) onItemClickListener).onClickOpenMap(item.getLatitude(), item.getLongitude(), item.getMerchantName());
                }
            }
        });

        // Uses the generic click path, with the adapter position read at tap time, so it works
        // with any listener.
        mLayoutSearchMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem onItemClickListener = listener.get();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(getAdapterPosition());
                }
            }
        });

        mImgPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickDashboardItem onItemClickListener = listener.get();
                if (onItemClickListener != null && onItemClickListener instanceof MerchantActionListener) {
                    ((MerchantActionListener) onItemClickListener).onClickCallMerchant(item.getPhoneNumber());
                }
            }
        });

        mImgLinkUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickDashboardItem onItemClickListener = listener.get();
                if (onItemClickListener != null && onItemClickListener instanceof MerchantActionListener) {
                    ((MerchantActionListener) onItemClickListener).onClickOpenMerchantLinkUrl(item.getUrlLink());
                }
            }
        });
    }

    private void setupMap() {
        if (googleMap != null && latLng != null) {
            // clear() removes the marker left from the holder's previous item before the new one
            // is added.
            googleMap.clear();
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            googleMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Turns off the map toolbar. A bind that ran before the map arrived gets drawn now by
        // setupMap.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        //callback from google map is handled here
        setupMap();
    }

    /**
     * Extra callbacks the adapter listener may implement to handle opening the map, calling the
     * merchant and opening its link. Those taps are ignored when the listener does not implement
     * this interface.
     */
    public interface MerchantActionListener {

        void onClickOpenMap(BigDecimal latitude, BigDecimal longitude, String merchantName);

        void onClickCallMerchant(String phoneNumber);

        void onClickOpenMerchantLinkUrl(String linkUrl);
    }
}
