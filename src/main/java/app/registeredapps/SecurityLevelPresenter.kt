/*
 * Declares the callbacks a SecurityPreferenceView presenter must implement: closing, selecting or
 * changing a security level, and refreshing, with levels passed as SecurityLevelName strings.
 */
package app.registeredapps

import app.security.view.SecurityPreferenceView
import au.com.valrevan.mvp.Presenter
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto

abstract class SecurityLevelPresenter : Presenter<SecurityPreferenceView>() {
    abstract fun onClose()
    abstract fun onSecurityLevelSelected(@SecurityPreferenceDto.Companion.SecurityLevelName securityLevel: String)
    abstract fun onSecurityLevelChanged(@SecurityPreferenceDto.Companion.SecurityLevelName securityLevel: String)
    abstract fun refresh()
}
