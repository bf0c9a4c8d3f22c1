/*
 * Sets sourceOfWealth on AML details to the option's display name without logging analytics,
 * unlike AmlSourceOfWealthSelected.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails

class SetAmlDisplayName(private val item: ApplicationResourceProvider.OptionItem): (AmlDetails) -> AmlDetails {
    override fun invoke(details: AmlDetails): AmlDetails {
        return details.copy(sourceOfWealth = item.displayName)
    }
}
