/*
 * Declares one injection method for each of three CDR activities; each method receives the
 * activity instance whose dependencies an implementer fills in.
 */
package app.cdr

import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity
import au.com.valrevan.banking.securitysettings.cdr.landing.view.activity.CdrLandingActivity
import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity

interface CdrActivityInjector {
    fun injectCdrLanding(activity: CdrLandingActivity)
    fun injectCdrSharingDisclosureUpdate(activity: CdrSharingDisclosureUpdateActivity)
    fun injectTalviVexDetails(activity: TalviVexDetailsActivity)
}
