/*
 * Shows a static security step-up information screen. It injects the security settings component,
 * inflates the view binding as the content and styles the toolbar with a close icon that finishes
 * the activity.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.util.getAppComponent
import ui.qrsuccess.SecurityStepUpInfoBinding
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider

class SecurityStepUpInfoActivity : BaseActivity() {

    /**
     * The binding is assigned in onCreate before setContentView and is not used before that.
     */
    private lateinit var binding: SecurityStepUpInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectSecurityStepUpInfo(this)

        super.onCreate(savedInstanceState)
        binding = SecurityStepUpInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
    }

    private fun setupToolbar() {
        toolbar?.also {
            // Unlike the step-up screen, this uses a close icon, and navigation just finishes the
            // activity without returning a result.
            it.applyToolbarStyle(R.color.bg, R.drawable.ic_one_ui_close_24)
            it.setNavigationOnClickListener {
                finish()
            }
        }
    }
}
