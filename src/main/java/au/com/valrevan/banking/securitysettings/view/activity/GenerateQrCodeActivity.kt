package au.com.valrevan.banking.securitysettings.view.activity

import android.os.Bundle
import au.com.afg.securitysettings.R
import au.com.valrevan.view.BaseActivity
import ui.qrsuccess.ActivityGenerateQrCodeBinding
import app.di.security.DaggerSecuritySettingsComponent
import app.util.getAppComponent
import app.inject.fields.GenerateQrCodeDialog

class GenerateQrCodeActivity : BaseActivity() {

    lateinit var binding: ActivityGenerateQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .build()
            .injectGenerateQrCode(this)
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateQrCodeBinding.inflate(layoutInflater)

        // The QR code fragment is only put in place on first creation
        if (savedInstanceState == null) {
            // After recreation the restored fragment is already in the container, so adding
            // another here would stack a duplicate.
            val qrCodeDialog = GenerateQrCodeDialog()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(4097)
            transaction.add(R.id.fragment_container_view, qrCodeDialog).addToBackStack(null).commit()
        }

        setContentView(binding.root)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once the back stack count is zero after the back press, the activity finishes rather than staying
        // open with an empty container.
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }
}
