/*
 * Binds a map item into a list row: a key/value header with the title and the optional address,
 * and an embedded map centred on the item's coordinates. The map arrives asynchronously from
 * getMapAsync, so setContent first stores the coordinates, marker flag and zoom in fields. setup
 * then draws them, either at once if the map is already cached or later from the callback in init.
 * Whichever happens last, the most recently bound values are drawn.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import app.util.isNightMode
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.mfa.view.MfaMapItem
import biometric.PlainStylableString
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import ui.resourceids.LayoutIds
import resourceids.R

class MfaMapViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<MfaMapItem>(inflater, R.layout.itemMfaMap, parent) {

    /**
     * Stays null until the first setContent; while it is null, setup applies only night styling
     * and leaves the camera and markers alone.
     */
    private var latLng: LatLng? = null

    private var showMarker: Boolean = false

    private val rowKeyValueView: ImpactRowKeyValueView by lazy {
        itemView.findViewById<ImpactRowKeyValueView>(R.id.rowKeyValueView)
    }

    private val mapView: MapView by lazy {
        itemView.findViewById<MapView>(R.id.mapView)
    }

    private var googleMap: GoogleMap? = null

    private var zoomLevel = 15f

    init {
        mapView.apply {
            // The MapView must get onCreate before it can produce a map; passing null means no
            // saved map state is restored.
            onCreate(null)
            getMapAsync { googleMapCallBack ->
                googleMap = googleMapCallBack
                googleMapCallBack.uiSettings.setZoomControlsEnabled(false)
                setup(googleMapCallBack)
            }
        }
    }

    private fun setup(gMap: GoogleMap) {
        if (itemView.context.isNightMode()) {
            // The style is reloaded and applied on every setup call, but only in night mode; day
            // mode keeps the map's current style.
            val style = MapStyleOptions.loadRawResourceStyle(itemView.context, LayoutIds.mainLayout)
            gMap.setMapStyle(style)
        }

        latLng?.let { location ->
            gMap.clear()
            gMap.moveCamera(CameraUpdateFactory.newLatLng(location))
            // The camera jumps straight to the location, then animates only the zoom change, for
            // example to the item's zoomLevel of 15.
            gMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
            if (showMarker) {
                val markerOptions = MarkerOptions()
                markerOptions.position(location)
                gMap.addMarker(markerOptions)
            }
        }
    }

    internal fun setContent(item: MfaMapItem.ItemData) {
        rowKeyValueView.setContent(
            KeyValueData(
                title = item.title,
                value = item.address?.let { PlainStylableString(it) }
            )
        )

        latLng = LatLng(item.lat, item.long)
        showMarker = item.showMarker
        zoomLevel = item.zoomLevel

        mapView.isClickable = item.isClickable

        // If the map is not ready yet, nothing is drawn here; the init callback will call setup
        // with the fields just stored.
        googleMap?.let {
            setup(it)
        }

    }
}
