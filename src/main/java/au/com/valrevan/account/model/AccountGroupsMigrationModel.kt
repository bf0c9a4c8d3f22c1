/*
 * Declares the account-group migration steps as Rx types that act only when subscribed: one query
 * picks the flow, and two calls write the chosen groupings.
 */
package au.com.valrevan.account.model

import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.MigrationType
import io.reactivex.Completable
import io.reactivex.Single

interface AccountGroupsMigrationModel {

    fun getMigrationType(): Single<MigrationType>

    /**
     * markLocalFlag defaults to false, so a caller must pass true for the migration page to be
     * marked as seen as well.
     */
    fun migrateEBankingAccountGroupsIntoMBankingAccountGroups(
        eBankingGroups: ArrayList<AccountGroupItemDto>,
        markLocalFlag: Boolean = false
    ): Completable

    fun processChosenMigrationOrigin(
        selectedOrigin: AccountGroupsOrigin,
        mBankingGroups: ArrayList<AccountOrderItemDto>,
        eBankingGroups: ArrayList<AccountGroupItemDto>
    ): Completable
}
