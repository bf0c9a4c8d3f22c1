/*
 * Declares the reactive contract for account order, pinned-account and group preferences and the
 * grouping-migration marker. Writes return a Completable that reports only completion or error,
 * and reads return a Single with one value. AccountPreferencesStore implements it over a
 * PreferenceRepository.
 */
package account.preferences

import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.AccountOrderListDto
import com.valrevan.service.api.preference.model.AccountPinnedListDto
import io.reactivex.Completable
import io.reactivex.Single

interface AccountPreferencesSource {
    fun saveAccountOrders(accountOrderListDto: AccountOrderListDto): Completable
    fun savePinnedAccounts(accountPinnedListDto: AccountPinnedListDto): Completable
    fun replaceBankAccounts(mBankingGroups: ArrayList<AccountOrderItemDto>): Completable
    fun resetAccountGroups(): Completable
    fun markAccountGroupingMigrated(): Completable
    fun getAccountGroups(): Single<ArrayList<AccountGroupItemDto>>
    fun getAccountOrders(): Single<ArrayList<AccountOrderItemDto>>
    fun isWhatsNewSeen(): Single<Boolean>
}
