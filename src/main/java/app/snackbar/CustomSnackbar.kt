/*
 * Builds a snackbar from a custom layout on top of Material's BaseTransientBottomBar. make
 * inflates the layout, wires a ContentCallback that scales the content vertically in and out, and
 * strips the wrapper padding. setText and setAction then fill the layout's text and action views
 * and return the same instance for chaining. Tapping the action runs the caller's listener and
 * then dismisses the bar.
 */
package app.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import au.com.afg.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbar(parent: ViewGroup, content: View, callback: ContentViewCallback) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

    companion object Builder {
        fun make(parent: ViewGroup, duration: Int): CustomSnackbar {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the base bar attaches the content to its own view.
            val content = inflater.inflate(R.layout.snackbar_view, parent, false)

            val callback = ContentCallback(content)
            val customSnackbar = CustomSnackbar(parent, content, callback)
            customSnackbar.getView().setPadding(0, 0, 0, 0)
            customSnackbar.setDuration(duration)

            return customSnackbar
        }
    }

    fun setAction(text: CharSequence?, listener: View.OnClickListener): CustomSnackbar {
        val actionView: TextView = getView().findViewById(R.id.snackbar_action)
        actionView.text = text
        actionView.visibility = View.VISIBLE
        // The click goes through onActionClick, so the bar dismisses itself after the listener
        // runs.
        actionView.setOnClickListener { view ->
            onActionClick(listener, view)
        }
        return this
    }

    fun setText(text: CharSequence?): CustomSnackbar {
        val textView: TextView = getView().findViewById(R.id.snackbar_text)
        textView.text = text
        return this
    }

    /**
     * The caller's listener always runs before dismiss() is called.
     */
    private fun onActionClick(listener: View.OnClickListener, view: View) {
        listener.onClick(view)
        this.dismiss()
    }

    class ContentCallback(private val content: View): ContentViewCallback {

        /**
         * The first argument is used as the start delay in milliseconds, and the content grows
         * from zero vertical scale to full.
         */
        override fun animateContentIn(event: Int, duration: Int) {
            content.scaleY = 0f
            ViewCompat.animate(content).scaleY(1f).setDuration(duration.toLong()).setStartDelay(event.toLong())
        }

        override fun animateContentOut(event: Int, duration: Int) {
            content.scaleY = 1f
            ViewCompat.animate(content).scaleY(0f).setDuration(duration.toLong()).setStartDelay(event.toLong())
        }
    }
}
