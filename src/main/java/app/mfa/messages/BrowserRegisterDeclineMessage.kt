/*
 * Returns a fixed decline title for BrowserRegisterRequestDetails requests, the
 * declineBrowserRegister string, needing only Resources and ignoring the details.
 */
package app.mfa.messages

import android.content.res.Resources
import au.com.valrevan.repository.mfa.model.BrowserRegisterRequestDetails
import ui.resourceids.StringIds

class BrowserRegisterDeclineMessage(
        private val resources: Resources
) : DeclineMessageSource<BrowserRegisterRequestDetails> {

    /**
     * Null details give the same title.
     */
    override fun declineMessage(details: BrowserRegisterRequestDetails?): String {
        return resources.getString(StringIds.declineBrowserRegister)
    }

}
