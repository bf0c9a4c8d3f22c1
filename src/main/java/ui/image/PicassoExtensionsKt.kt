/*
 * Adds a RequestCreator extension that loads into an ImageView and forwards Picasso's success and
 * error callbacks to two plain lambdas. The exception is not passed on.
 */
package ui.image

import android.widget.ImageView
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Callback

fun RequestCreator.loadWithCallbacks(target: ImageView, onSuccess: () -> Unit, onError: () -> Unit) {
    into(target, object : Callback {
        override fun onSuccess() {
            onSuccess.invoke()
        }

        override fun onError(throwable: Exception) {
            onError.invoke()
        }
    })
}
