package au.com.valrevan.banking.securitysettings.view.activity

import android.os.Bundle
import au.com.afg.securitysettings.R
import au.com.valrevan.view.BaseActivity
import ui.qrsuccess.ActivityGenerateQrCodeBinding
import app.di.security.DaggerSecuritySettingsComponent
import injection.appComponent
import app.inject.fields.GenerateQrCodeDialog

class GenerateQrCodeActivity : BaseActivity() {

    lateinit var binding: ActivityGenerateQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSecuritySettingsComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateQrCodeBinding.inflate(layoutInflater)

        // The QR code fragment is only put in place on first creation
        if (savedInstanceState == null) {
            // After recreation the restored fragment is already in the container, so adding
            // another here would stack a duplicate.
            val qrCodeDialog = GenerateQrCodeDialog()
            val transaction = Qo().q()
            transaction.x(4097)
            transaction.b(R.id.fragment_container_view, qrCodeDialog).g(null).i()
        }

        setContentView(binding.root)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once Qo().q0() is zero after the back press, the activity finishes rather than staying
        // open with an empty container.
        if (Qo().q0() == 0) finish()
    }
}
