package strings

import au.com.afg.R

/**
 * String resources of the MFA challenge screens.
 */
object ResourceIds {
    const val supportUrl = R.string.mfa_support_url
}
