package ui.image

import android.widget.ImageView
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Callback

/**
 * Both callbacks are forwarded as is; the exception never reaches onError.
 */
fun RequestCreator.loadWithCallbacks(target: ImageView, onSuccess: () -> Unit, onError: () -> Unit) {
    f(target, object : Callback {
        override fun onSuccess() {
            onSuccess.invoke()
        }

        override fun a(throwable: Exception) {
            onError.invoke()
        }
    })
}
