/*
 * Shows an error screen whose toolbar navigation and dismiss button both call onBackPressed;
 * dependencies are injected before super.onCreate, and the toolbar gets the default style with the
 * primary theme colour.
 */
package au.com.valrevan.dashboard.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.view.callback.ErrorActivityComponent
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyDefaultToolbarStyle

class ErrorActivity : BaseActivity() {

    private val toolbarActionbar by lazy<Toolbar> { findViewById(R.id.toolbar_actionbar) }
    /**
     * Resolved on first access, which happens only after setContentView in onCreate.
     */
    private val dismiss by lazy { findViewById<View>(R.id.dismiss) }

    override fun onCreate(bundle: Bundle?) {
        injectDependencies()
        super.onCreate(bundle)

        setContentView(R.layout.activity_error)

        // toolbar is nullable, so each styling call is skipped when there is none.
        toolbar?.applyDefaultToolbarStyle()
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_primary))

        dismiss.setOnClickListener { onBackPressed() }
    }

    private fun injectDependencies() {
        ErrorActivityComponent.builder()
            .applicationComponent(getAppComponent(this))
            .build()
            .handle(this)
    }

    companion object

}
