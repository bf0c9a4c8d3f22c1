/*
 * Binds the merchant details card: a Google map centred on the merchant with a marker, a logo
 * loaded by Picasso, and call, website and open-map buttons. These buttons forward taps to the
 * adapter's listener when it implements MerchantLocationViewHolder.MerchantActionListener.
 * setContent resets every view on each call because the holder is recycled. The map's visibility
 * is set before the logo request starts, and the logo callback reads it to decide whether to paint
 * a blurred background.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.RenderScript
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.blur.RenderScriptBlurTransform
import app.databinding.MerchantDetailsBinding
import app.recycler.BaseViewHolder
import app.util.isNotSentinel
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.setMargins
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class MerchantMapItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<MerchantMapItem>(inflater, au.com.afg.R.layout.merchant_map_item, parent) {

    val binding: MerchantDetailsBinding by lazy {
        MerchantDetailsBinding.bind(itemView)
    }

    /**
     * Runs the logo through RenderScriptBlurTransform with radius 6 and 12 iterations and returns
     * the transformed bitmap. It is used as the card background only when no map is shown.
     */
    private fun getBlurredLogo(bitmap: Bitmap, renderScript: RenderScript): Bitmap {
        val blurRadius = 6f
        val blurIterations = 12f
        val transformation = RenderScriptBlurTransform(renderScript, blurRadius, blurIterations, null)
        return transformation.transform(bitmap)
    }

    fun setContent(
        merchantMapData: MerchantMapItem.MerchantMapData,
        itemAdapterListener: ItemAdapterListener,
        marginTopResId: Int?,
        marginBottomResId: Int?,
        marginStartResId: Int?,
        marginEndResId: Int?
    ) {
        val latitude = merchantMapData.latitude
        val longitude = merchantMapData.longitude
        // Both coordinates must pass isNotSentinel and be non-null; the null checks also let the
        // compiler smart cast them for LatLng. If either check fails, the map is hidden and the
        // locate button is made INVISIBLE, so it keeps its space.
        if (latitude.isNotSentinel() && longitude.isNotSentinel() && latitude?.toDouble() != null && longitude?.toDouble() != null) {
            val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
            // MapView must receive onCreate before it can show a map; null means there is no saved
            // state to restore.
            binding.merchantMapView.onCreate(null)
            binding.merchantMapView.getMapAsync {
                it.uiSettings.setMapToolbarEnabled(false)
                // clear removes any marker left by an earlier bind of this recycled view, before
                // the camera moves and the new marker is added.
                it.clear()
                it.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                it.addMarker(MarkerOptions().apply { position(latLng) })
                it.setOnMapClickListener { }
            }

            binding.merchantMapView.visibility = View.VISIBLE
            binding.imgLocateMerchant.visibility = View.VISIBLE
            // Sends the raw BigDecimal coordinates and the merchant name. If the adapter's
            // listener is not a MerchantActionListener, the tap does nothing.
            binding.imgLocateMerchant.setOnClickListener {
                val listener = itemAdapterListener.get()
                if (listener is MerchantLocationViewHolder.MerchantActionListener) {
                    listener.onClickOpenMap(merchantMapData.latitude, merchantMapData.longitude, merchantMapData.merchantName)
                }
            }
        } else {
            binding.merchantMapView.visibility = View.GONE
            binding.imgLocateMerchant.visibility = View.INVISIBLE
        }


        val merchantLogoUrl = merchantMapData.logoUrl
        // A null or empty URL takes the else branch. That branch cancels any request still stored
        // in the tag, so a late bitmap from a previous merchant cannot land on this row, and then
        // clears both images.
        if (merchantLogoUrl != null && merchantLogoUrl.isNotEmpty()) {
            val target: Target = object : Target {
                // On failure, both the logo card and its background are made INVISIBLE, and no
                // retry is made.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    //Handle failed loading
                    binding.bgMerchantLogo.visibility = View.INVISIBLE
                    binding.cvMerchantLogo.visibility = View.INVISIBLE
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    //Handle bitmap when successfully loaded
                    binding.merchantLogoView.setImageBitmap(bitmap)
                    binding.cvMerchantLogo.visibility = View.VISIBLE

                    // The blurred background is painted only when the map is not visible; when a
                    // map is shown, only the logo card appears.
                    if (binding.merchantMapView.visibility != View.VISIBLE) {
                        val drawable = getBlurredLogo(bitmap, merchantMapData.renderScript)
                        binding.bgMerchantLogo.setImageBitmap(drawable)
                        binding.bgMerchantLogo.visibility = View.VISIBLE
                    }
                }
            }
            // Keeps a strong reference to the target while the image loads
            binding.bgMerchantLogo.setTag(target)
            Picasso.get().load(merchantLogoUrl).into(target)

        } else {
            (binding.bgMerchantLogo.getTag() as? Target)?.let { Picasso.get().cancelRequest(it) }
            binding.merchantLogoView.setImageDrawable(null)
            binding.bgMerchantLogo.setImageDrawable(null)
            binding.bgMerchantLogo.visibility = View.INVISIBLE
            binding.cvMerchantLogo.visibility = View.INVISIBLE
        }

        // Only null hides this button, and the website button below follows the same rule. An
        // empty string still shows the button and is passed to the listener as is.
        if (merchantMapData.phoneNumber == null) {
            binding.imgCallMerchant.visibility = View.GONE
        } else {
            binding.imgCallMerchant.visibility = View.VISIBLE
            binding.imgCallMerchant.setOnClickListener {
                val listener = itemAdapterListener.get()
                if (listener is MerchantLocationViewHolder.MerchantActionListener) {
                    listener.onClickCallMerchant(merchantMapData.phoneNumber)
                }
            }
        }

        if (merchantMapData.url == null) {
            binding.imgOpenMerchantWebsite.visibility = View.GONE
        } else {
            binding.imgOpenMerchantWebsite.visibility = View.VISIBLE
            binding.imgOpenMerchantWebsite.setOnClickListener {
                val listener = itemAdapterListener.get()
                if (listener is MerchantLocationViewHolder.MerchantActionListener) {
                    listener.onClickOpenMerchantLinkUrl(merchantMapData.url)
                }
            }
        }
        val rootLayout = binding.layout
        // Each margin id is resolved to pixels; a null id becomes 0, so all four margins are
        // always rewritten and none carry over from a recycled bind. For example, a top id alone
        // that resolves to 16 px gives setMargins(0, 16, 0, 0), in start, top, end, bottom order.
        val margin = marginTopResId?.let {
            rootLayout.context.resources.getDimensionPixelOffset(marginTopResId)
        }
        val marginBottom = marginBottomResId?.let {
            rootLayout.context.resources.getDimensionPixelOffset(marginBottomResId)
        }
        val marginStart = marginStartResId?.let {
            rootLayout.context.resources.getDimensionPixelOffset(marginStartResId)
        }
        val marginEnd = marginEndResId?.let {
            rootLayout.context.resources.getDimensionPixelOffset(marginEndResId)
        }
        rootLayout.setMargins(marginStart ?: 0, margin ?: 0, marginEnd ?: 0, marginBottom ?: 0)
    }
}
