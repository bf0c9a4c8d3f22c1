/*
 * Reports whether stored seen items include the grouping-migration marker. An empty Option is
 * treated as a default-constructed record.
 */
package account.preferences

import com.valrevan.service.api.preference.model.FeatureTourNotificationSeenDto
import option.Option

// Tells whether the account grouping migration is among the seen items.
internal object MigrationSeenChecker :
    (Option<FeatureTourNotificationSeenDto>) -> Boolean {

    /**
     * Must equal the marker AccountPreferencesStore writes.
     */
    private const val ACCOUNT_GROUPING_MIGRATION = "account-grouping-migration"

    override fun invoke(it: Option<FeatureTourNotificationSeenDto>): Boolean {
        val whatsNew = it.get() ?: FeatureTourNotificationSeenDto()
        return whatsNew.seenItems.find { item ->
            item == ACCOUNT_GROUPING_MIGRATION
        } != null
    }
}
