/*
 * Hosts the insights screen through view binding, injecting its dependencies before super.onCreate
 * and wiring the layout's back button to onBackPressed.
 */
package au.com.valrevan.dashboard.view.activity

import android.os.Bundle
import app.common.StatusBarColors
import app.databinding.ActivityInsightsBinding
import app.di3.DaggerAppComponent
import app.di3.DashboardModule
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.view.BaseActivity

class InsightsActivity : BaseActivity() {

    lateinit var binding: ActivityInsightsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)

        binding = ActivityInsightsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    private fun injectDependencies() {
        // Builds a fresh component from the application component plus DashboardModule each time
        // the activity is created, then injects into it.
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(this))
            .appModule(DashboardModule())
            .build()
            .inject(this)
    }

}
