/*
 * Shows a dialog-styled screen with a title, a message, an image and one action button, whose
 * click passes a fixed phone number to dialFromActivity. All text and the image come from
 * resources.
 */
package au.com.valrevan.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.intent.dialFromActivity
import res.R.string as ResourceIds
import res.R

class RootDialogActivity : AppCompatActivity() {
    private fun onContactClicked(v: View) {
        dialFromActivity("555 0100")
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.root_dialog)
        findViewById<TextView>(R.id.title).text = getString(ResourceIds.root_dialog_title)
        findViewById<TextView>(R.id.subtitle).apply {
            // Set visible explicitly, so the message shows whatever visibility the layout gives
            // the subtitle view.
            visibility = View.VISIBLE
            text = context.getString(ResourceIds.root_dialog_message)
        }
        findViewById<ImageView>(R.id.image).apply {
            setImageResource(R.drawable.root_dialog_image)
        }
        findViewById<Button>(R.id.action_button).apply {
            text = context.getString(ResourceIds.root_dialog_action)
            setOnClickListener { v -> onContactClicked(v) }
        }
    }
}
