package ui.image

import android.widget.ImageView
import com.squareup.picasso.u_2
import h00.b_2

/**
 * Both callbacks are forwarded as is; the exception never reaches onError.
 */
fun u_2.loadWithCallbacks(target: ImageView, onSuccess: () -> Unit, onError: () -> Unit) {
    f(target, object : b_2 {
        override fun onSuccess() {
            onSuccess.invoke()
        }

        override fun a(throwable: Exception) {
            onError.invoke()
        }
    })
}
