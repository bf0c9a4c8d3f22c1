/*
 * Shows a payee avatar as a floating action button that carries an icon, the payee's initials or a
 * circular photo. The view inflates its own layout and looks up its children lazily, so no lookup
 * happens before that inflation. Photos are loaded by Picasso with this view as the Target: the
 * loaded bitmap becomes the circular background of the inner layout, and the button wrapper is
 * hidden. Setters take resource ids, and 0 picks a fallback instead of a lookup.
 */
package au.com.valrevan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.ViewCompat
import app.common.TextUtils2
import app.util.getThemeColor
import app.util.resolveThemeAttrData
import au.com.valrevan.repository.payment.model.Payable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PayeeFloatingActionButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Target {

    /**
     * Looked up on first access; all four rely on the layout that init has already inflated into
     * this view.
     */
    private val fab by lazy { findViewById<FloatingActionButton>(AppResource.IdRes.PAYEE_FLOATING_BUTTON) }
    private val txtInitials by lazy { findViewById<TextView>(AppResource.IdRes.PAYEE_FLOATING_BUTTON_INITIALS) }
    private val layout by lazy { findViewById<View>(AppResource.IdRes.PAYEE_FLOATING_BUTTON_LAYOUT) }
    private val fabWrapper by lazy { findViewById<View>(AppResource.IdRes.PAYEE_FLOATING_BUTTON_WRAPPER) }

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Lets children draw beyond this view's bounds and padding.
        clipChildren = false
        setClipToPadding(false)
        // Inflates into this view, attaching the children that the lazy properties find.
        inflate(context, AppResource.LayoutRes.PAYEE_FLOATING_ACTION_BUTTON, this)
    }

    @SuppressLint("NewApi")
    private fun setBackgroundTint(button: FloatingActionButton, color: Int) {
        button.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * A failed load leaves the current background as it is.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    /**
     * Runs before a load starts; when no placeholder is set, this clears the previous photo from
     * the background.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        ViewCompat.setBackground(layout, placeHolderDrawable)
    }

    /**
     * Wraps the bitmap in a circular drawable and uses it as the layout background behind the
     * hidden button wrapper.
     */
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        with(RoundedBitmapDrawableFactory.create(resources, bitmap)) {
            setCircular(true)
            ViewCompat.setBackground(layout, this)
        }
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved against the context before
     * tinting.
     */
    fun setBgColor(color: Int) {
        // 0 falls back to the default color
        val bgColor: Int = if (color == 0) ContextCompat.getColor(context, AppResource.AlertResources.DEFAULT_COLOR) else ContextCompat.getColor(context, color)
        setBackgroundTint(fab, bgColor)
    }

    fun setContent(payee: Payable) {
        // Only the three payment types below change the view; any other type leaves the previous
        // content in place.
        when (payee.paymentType) {
            "bpay" -> {
                fabWrapper.visibility = View.VISIBLE
                // Cancels any pending photo load for this view and clears the photo background
                // before the icon is shown.
                setImageUri(null)
                fab.setImageResource(AppResource.DrawableResources.BPAY_ICON)
                fab.setColorFilter(ContextCompat.getColor(context, AppResource.AlertResources.BPAY_FILTER_COLOR))
                setBackgroundTint(fab, resources.getColor(AppResource.AlertResources.BPAY_TINT_COLOR))
                txtInitials.visibility = View.GONE
            }
            "npp" -> { setInitials(payee.effectiveAccountName ?: "") }
            "funds_transfer" -> { setInitials(payee.effectiveAccountName ?: "") }
        }
    }

    /**
     * elevation is a dimension resource id; 0 means no elevation rather than a resource lookup.
     */
    fun setElevation(elevation: Int) {
        when (elevation) {
            0 -> fab.compatElevation = 0f
            else -> fab.compatElevation = resources.getDimensionPixelSize(elevation).toFloat()
        }
    }

    /**
     * A null uri only clears the photo and cancels pending loads, leaving visibilities untouched;
     * a non-null uri starts an asynchronous load.
     */
    fun setImageUri(uri: String?) {
        Picasso.get().load(uri).into(this@PayeeFloatingActionButton)

        if (uri != null) {
            txtInitials.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the wrapper's space in the layout while the photo
            // shows.
            fabWrapper.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows initials over the tinted button; str is reduced to initials by TextUtils2.initials.
     */
    fun setInitials(str: String) {
        fabWrapper.visibility = View.VISIBLE
        setImageUri(null)

        // The tint comes from a theme attribute, so it follows the current theme.
        setBackgroundTint(fab, context.getThemeColor(AppResource.ColorRes.INITIALS_TINT))
        txtInitials.visibility = View.VISIBLE
        fab.setImageResource(AppResource.AlertResources.INITIALS_ICON)
        txtInitials.text = TextUtils2.initials(str, true)
    }

    /**
     * style is a theme attribute; 0 selects the default initials style, and the resource it
     * resolves to is applied as the text appearance.
     */
    fun setInitialsStyleAttr(style: Int) {
        val initialsStyle = if (style == 0) AppResource.ColorRes.DEFAULT_INITIALS_STYLE else style
        val textAppearance = context.resolveThemeAttrData(initialsStyle)
        // The overload without a context exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtInitials.setTextAppearance(textAppearance)
        } else {
            txtInitials.setTextAppearance(context, textAppearance)
        }
    }

    /**
     * size is a dimension resource id; 0 selects the mini size instead of a custom pixel size.
     */
    fun setSize(size: Int) {
        when (size) {
            0 -> fab.size = FloatingActionButton.SIZE_MINI
            else -> fab.customSize = resources.getDimensionPixelSize(size)
        }
    }
}
