/*
 * Declares injection entry points for the security-settings screens: QR-code generation, login
 * history, the step-up flows, the settings list and detail, and one dialog. Because it is
 * internal, only code in the same module can call it. Each method takes the screen to be filled in
 * with its dependencies.
 */
package app.di.security

import app.inject.fields.GenerateQrCodeDialog
import au.com.valrevan.banking.securitysettings.view.activity.GenerateQrCodeActivity
import au.com.valrevan.banking.securitysettings.view.activity.LoginHistoryActivity
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivity
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsListActivity
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpActivity
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpInfoActivity
import au.com.valrevan.banking.securitysettings.view.activity.SecurityStepUpWithoutStandardLevelActivity

internal interface SecuritySettingsComponent {

    fun injectGenerateQrCode(qrCodeActivity: GenerateQrCodeActivity)

    fun injectLoginHistory(loginHistoryActivity: LoginHistoryActivity)

    fun injectSecurityStepUp(securityStepUpActivity: SecurityStepUpActivity)

    fun injectSecuritySettingsList(securitySettingsListActivity: SecuritySettingsListActivity)

    fun injectSecuritySettings(securitySettingsActivity: SecuritySettingsActivity)

    fun injectSecurityStepUpInfo(securityStepUpInfoActivity: SecurityStepUpInfoActivity)

    fun injectSecurityStepUpWithoutStandardLevel(securityStepUpWithoutStandardLevelActivity: SecurityStepUpWithoutStandardLevelActivity)

    /**
     * Despite its name, this method injects a GenerateQrCodeDialog, not an activity.
     */
    fun injectSecurityActivity(generateQrCodeDialog: GenerateQrCodeDialog)

}
