/*
 * Reads and writes account preferences through a PreferenceRepository. Each read takes the first
 * emission of the repository stream and unwraps it with an extractor object, so an empty Option
 * becomes an empty list or false. The migration marker written here must match the string
 * MigrationSeenChecker looks for.
 */
package account.preferences

import app.preference.PreferenceRepository
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountGroupListDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.AccountOrderListDto
import com.valrevan.service.api.preference.model.AccountPinnedListDto
import com.valrevan.service.api.preference.model.FeatureTourNotificationSeenDto
import com.valrevan.service.api.preference.model.WhatsNewNotificationSeenDto
import com.valrevan.service.api.preference.model.bankAccountsExists
import com.valrevan.service.api.preference.model.replaceBankAccountByAccounts
import io.reactivex.Completable
import io.reactivex.Single

class AccountPreferencesStore(private val preferencesRepository: PreferenceRepository) : AccountPreferencesSource {

    /**
     * ignoreElements drops whatever setPreference emits, so callers see only completion or the
     * error.
     */
    override fun saveAccountOrders(accountOrderListDto: AccountOrderListDto): Completable {
        return preferencesRepository
            .setPreference(accountOrderListDto)
            .ignoreElements()
    }

    override fun savePinnedAccounts(accountPinnedListDto: AccountPinnedListDto): Completable {
        return preferencesRepository
            .setPreference(accountPinnedListDto)
            .ignoreElements()
    }

    /**
     * Writes the order list only when bankAccountsExists() holds for the given items. Otherwise it
     * completes without touching storage.
     */
    override fun replaceBankAccounts(mBankingGroups: ArrayList<AccountOrderItemDto>): Completable {
        return Single.just(mBankingGroups)
            .flatMapCompletable { accounts ->
                if (accounts.bankAccountsExists()) {
                    val dto = AccountOrderListDto(accounts.replaceBankAccountByAccounts())
                    saveAccountOrders(dto)
                } else Completable.complete()
            }
    }

    /**
     * Overwrites the stored groups with a default-constructed AccountGroupListDto.
     */
    override fun resetAccountGroups(): Completable {
        return preferencesRepository
            .setPreference(AccountGroupListDto())
            .ignoreElements()
    }

    // Adds the migration marker to the seen items and stores them back.
    override fun markAccountGroupingMigrated(): Completable {
        return preferencesRepository.getPreference(
            WhatsNewNotificationSeenDto::class.java
        )
            .take(1)
            .flatMapCompletable {
                // With nothing stored, this starts from a default record. The marker is added
                // without first checking whether it is already present.
                val whatsNew = it.get() ?: FeatureTourNotificationSeenDto()
                whatsNew.seenItems.add(ACCOUNT_GROUPING_MIGRATION)
                val dto = WhatsNewNotificationSeenDto(whatsNew)
                preferencesRepository.setPreference(dto).ignoreElements()
            }
    }

    /**
     * An empty Option maps to an empty list, but a stream that completes without emitting fails
     * through firstOrError.
     */
    override fun getAccountGroups(): Single<ArrayList<AccountGroupItemDto>> {
        return preferencesRepository.getPreference(AccountGroupListDto::class.java)
            .take(1)
            .map(AccountGroupsExtractor)
            .firstOrError()
    }

    /**
     * Same flow as getAccountGroups, unwrapped with AccountOrdersExtractor.
     */
    override fun getAccountOrders(): Single<ArrayList<AccountOrderItemDto>> {
        return preferencesRepository.getPreference(AccountOrderListDto::class.java)
            .take(1)
            .map(AccountOrdersExtractor)
            .firstOrError()
    }

    /**
     * Returns true only when the stored seen items hold the marker that
     * markAccountGroupingMigrated adds.
     */
    override fun isWhatsNewSeen(): Single<Boolean> {
        return preferencesRepository.getPreference(
            WhatsNewNotificationSeenDto::class.java
        )
            .take(1)
            .map(MigrationSeenChecker)
            .firstOrError()
    }

    companion object {
        /**
         * Must equal the string in MigrationSeenChecker, or marking and checking the migration
         * would disagree.
         */
        private const val ACCOUNT_GROUPING_MIGRATION = "account-grouping-migration"
    }

}
