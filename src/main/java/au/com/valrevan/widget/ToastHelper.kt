/*
 * Shows a toast built from a custom layout. The layout carries the message, an icon and a
 * background colour, and it is shown at the bottom of the screen, raised by a pixel offset.
 * showToast does all of the inflating and sizing. showError, showInfo, showSuccess and showWarning
 * each supply a fixed icon and colour pair. showToastByType maps a ToastType to one of those four.
 * Each call inflates a fresh layout, so no view state is shared between toasts.
 */
package au.com.valrevan.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import res.R

object ToastHelper {

    /**
     * yOffset is in pixels; its default is read from the context's resources when the call is
     * made.
     */
    fun showToast(
        context: Context,
        message: String,
        iconRes: Int,
        colorRes: Int,
        duration: Int = Toast.LENGTH_LONG,
        yOffset: Int = context.resources.getDimensionPixelOffset(R.dimen.toast_bottom_offset)
    ) {

        // The null root means no parent is attached, so the layout is built standalone for the
        // toast.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast,null)
        val backgroundColor = ContextCompat.getColor(context,colorRes)
        val toastLayout = layout.findViewById<View>(R.id.toast_container)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.toast_horizontal_margin) * 2
        // Example: a 1080 px screen with a 24 px margin gives 1080 - 48 = 1032 px, the margin
        // applied once on each side.
        val layoutWidth = screenWidth - horizontalPadding
        // Sets the width on the container's existing layout params rather than replacing them.
        toastLayout.layoutParams.width = layoutWidth
        val txtMessage = layout.findViewById<TextView>(R.id.txt_toast_message)
        // Both the secondary and the primary text views get the same message.
        layout.findViewById<TextView>(R.id.txt_toast_message_secondary).text = message
        val imgIcon = layout.findViewById<ImageView>(R.id.img_toast_icon)
        txtMessage.text = message
        imgIcon.setImageResource(iconRes)
        // Set background color
        layout.findViewById<View>(R.id.toast_background).setBackgroundColor(backgroundColor)

        Toast(context).apply {
            this.duration = duration
            // Centred horizontally, since the x offset is 0, and lifted yOffset pixels above the
            // bottom edge.
            setGravity(Gravity.BOTTOM, 0, yOffset)
            view = layout
            show()
        }
    }
    /**
     * The trailing parameter order here is offset then duration, the reverse of showToast; named
     * arguments keep calls unambiguous.
     */
    fun showToastByType(
        context: Context,
        message: String,
        type: ToastType,
        offset: Int = context.resources.getDimensionPixelOffset(R.dimen.toast_bottom_offset),
        duration: Int = Toast.LENGTH_LONG
    ) {
        // The when is exhaustive over all four ToastType values, so adding a value forces a new
        // branch here.
        when (type) {
            ToastType.INFO -> showInfo(context, message,offset, duration)
            ToastType.ERROR -> showError(context, message,offset, duration)
            ToastType.SUCCESS -> showSuccess(context, message,offset, duration)
            ToastType.WARNING -> showWarning(context, message,offset, duration)

        }
    }
    /**
     * The caller must give the offset here, unlike showToastByType, which defaults it to the
     * dimension resource.
     */
    fun showError(context: Context, message: String, offset: Int,duration: Int = Toast.LENGTH_LONG
    ) {
        showToast(
            context,
            message,
            iconRes = R.drawable.ic_toast_error,
            colorRes = R.color.toast_error,
            duration = duration,
            yOffset = offset
        )
    }

    fun showInfo(context: Context, message: String,offset: Int, duration: Int = Toast.LENGTH_LONG) {
        showToast(context, message, iconRes =R.drawable.ic_toast_info, colorRes = R.color.toast_info, duration = duration,yOffset = offset, )
    }

    fun showSuccess(context: Context, message: String,offset: Int,duration: Int = Toast.LENGTH_LONG) {
        showToast(context, message, iconRes = R.drawable.ic_toast_success, colorRes = R.color.toast_success, duration = duration,yOffset = offset, )
    }

    /**
     * Only this wrapper has a default offset, a raw 100 px rather than the toast_bottom_offset
     * dimension the others fall back to via showToastByType.
     */
    fun showWarning(context: Context, message: String, offset: Int = 100,duration: Int = Toast.LENGTH_LONG) {
        showToast(context, message, iconRes =R.drawable.ic_toast_warning, colorRes = R.color.toast_warning, duration = duration,yOffset = offset, )
    }

    // Toast types
    enum class ToastType {
        /**
         * Each value maps to exactly one wrapper in showToastByType.
         */
        INFO, ERROR, SUCCESS, WARNING
    }

}
