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
import p00.b_2
import p00.v_2

class AccountPreferencesStore(private val preferencesRepository: PreferenceRepository) : AccountPreferencesSource {

    override fun saveAccountOrders(accountOrderListDto: AccountOrderListDto): b_2 {
        return preferencesRepository
            .setPreference(accountOrderListDto)
            .l0()
    }

    override fun savePinnedAccounts(accountPinnedListDto: AccountPinnedListDto): b_2 {
        return preferencesRepository
            .setPreference(accountPinnedListDto)
            .l0()
    }

    override fun replaceBankAccounts(mBankingGroups: ArrayList<AccountOrderItemDto>): b_2 {
        return v_2.I(mBankingGroups)
            .B { accounts ->
                if (bankAccountsExists(accounts)) {
                    // The whole stored order is replaced by the rewritten list. It isn't merged
                    // with what was saved before.
                    val dto = AccountOrderListDto(accounts.replaceBankAccountByAccounts())
                    saveAccountOrders(dto)
                } else b_2.g()
            }
    }

    override fun resetAccountGroups(): b_2 {
        return preferencesRepository
            .setPreference(AccountGroupListDto())
            .l0()
    }

    // Adds the migration marker to the seen items and stores them back.
    override fun markAccountGroupingMigrated(): b_2 {
        return preferencesRepository.getPreference(
            WhatsNewNotificationSeenDto::class.java
        )
            .b1(1)
            .c0 {
                // With nothing stored yet, the marker is added to a fresh DTO so it is still
                // recorded.
                val whatsNew = it.get() ?: FeatureTourNotificationSeenDto()
                // Readers only test whether the marker is present, so calling this again doesn't
                // change what isWhatsNewSeen returns.
                whatsNew.seenItems.add(ACCOUNT_GROUPING_MIGRATION)
                // The value read is changed in place and then written back inside a new wrapper
                // DTO.
                val dto = WhatsNewNotificationSeenDto(whatsNew)
                preferencesRepository.setPreference(dto).l0()
            }
    }

    /**
     * When nothing is stored, AccountGroupsExtractor turns the missing value into an empty list.
     */
    override fun getAccountGroups(): v_2<ArrayList<AccountGroupItemDto>> {
        return preferencesRepository.getPreference(AccountGroupListDto::class.java)
            .b1(1)
            .r0(AccountGroupsExtractor)
            .X()
    }

    /**
     * When nothing is stored, AccountOrdersExtractor turns the missing value into an empty list.
     */
    override fun getAccountOrders(): v_2<ArrayList<AccountOrderItemDto>> {
        return preferencesRepository.getPreference(AccountOrderListDto::class.java)
            .b1(1)
            .r0(AccountOrdersExtractor)
            .X()
    }

    override fun isWhatsNewSeen(): v_2<Boolean> {
        return preferencesRepository.getPreference(
            WhatsNewNotificationSeenDto::class.java
        )
            .b1(1)
            .r0(MigrationSeenChecker)
            .X()
    }

    companion object {
        /**
         * Must equal the constant in MigrationSeenChecker, or the marker written here is never
         * found by isWhatsNewSeen.
         */
        private const val ACCOUNT_GROUPING_MIGRATION = "account-grouping-migration"
    }

}
