/*
 * Base screen with a fixed layout and one action button whose label and click behaviour subclasses
 * supply through the two abstract methods.
 */
package app.securitysettings

import android.os.Bundle
import android.view.View
import android.widget.Button
import au.com.afg.securitysettings.R
import au.com.valrevan.view.DashboardListActivity

abstract class ActionButtonActivity : DashboardListActivity() {

    /**
     * Resolved on first access, which onCreate makes only after calling super.onCreate.
     */
    protected val actionButton: Button by lazy {
        findViewById<Button>(R.id.btn_action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionButton.setOnClickListener(::onActionButtonClick)
        actionButton.text = getActionText()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_security_settings_general_manage
    }

    abstract fun getActionText(): String

    abstract fun onActionClicked()

    private fun onActionButtonClick(view: View) {
        onActionClicked()
    }

}
