package account.preferences

import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.AccountOrderListDto
import com.valrevan.service.api.preference.model.AccountPinnedListDto
import p00.b_2
import p00.v_2

/**
 * Persists account order, pinned accounts, groups and the grouping-migration marker through
 * preferences.
 */
interface AccountPreferencesSource {
    fun saveAccountOrders(accountOrderListDto: AccountOrderListDto): b_2
    fun savePinnedAccounts(accountPinnedListDto: AccountPinnedListDto): b_2
    /**
     * The list is written only when it holds bank accounts. Otherwise nothing is saved.
     */
    fun replaceBankAccounts(mBankingGroups: ArrayList<AccountOrderItemDto>): b_2
    fun resetAccountGroups(): b_2
    fun markAccountGroupingMigrated(): b_2
    fun getAccountGroups(): v_2<ArrayList<AccountGroupItemDto>>
    fun getAccountOrders(): v_2<ArrayList<AccountOrderItemDto>>
    /**
     * True only for the grouping-migration marker, not for any other seen What's New item.
     */
    fun isWhatsNewSeen(): v_2<Boolean>
}
