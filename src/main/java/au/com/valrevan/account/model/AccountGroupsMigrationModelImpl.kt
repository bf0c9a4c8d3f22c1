/*
 * Decides on and carries out the move of eBanking account groups into the mBanking account order.
 * getMigrationType reads the stored groups, order and done flag together and returns a
 * MigrationType, and some of its branches write storage before they emit. The two migrate methods
 * save the order and pinned accounts, clear the eBanking groups and set the done flag. A local
 * "seen" mark on the whatsNewAccountGroupsMigration page is cleared while a migration is pending
 * and set once one is applied.
 */
package au.com.valrevan.account.model

import account.preferences.AccountPreferencesSource
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.MigrationType
import com.valrevan.service.api.preference.model.toAccountOrderList
import com.valrevan.service.api.preference.model.toAccountPinnedList
import io.reactivex.Completable
import io.reactivex.Single
import whatsnew.data.WhatsNewRepository

class AccountGroupsMigrationModelImpl(
    private val groupsMigrationRepository: AccountPreferencesSource,
    private val whatsNewRepository: WhatsNewRepository
) : AccountGroupsMigrationModel {

    /**
     * Counts only unseen pages, so once the migration page is marked seen it no longer forces
     * ShowWhatsNewPage by itself.
     */
    private fun checkUnseenWhatsNewPages(): Single<MigrationType> = whatsNewRepository.getWhatsNewList(unseenOnly = true)
        .map { it.isNotEmpty() }.map {
            when (it) {
                true -> MigrationType.ShowWhatsNewPage
                false -> MigrationType.NotNeed.AlreadyHappened
            }
        }

    /**
     * Reads every page, not only unseen ones, and a page that is absent from the list counts as
     * not seen.
     */
    private fun getMigrationPageSeenLocalStatus(): Single<Boolean> = whatsNewRepository.getWhatsNewList().map { pages ->
        pages.firstOrNull { it.id == "whatsNewAccountGroupsMigration" }?.hasSeen ?: false
    }

    private fun markMigrationWhatsNewPageAsSeenLocally() = whatsNewRepository.markWhatsNewAsSeen(arrayListOf("whatsNewAccountGroupsMigration"))

    private fun unmarkMigrationWhatsNewPageAsSeenLocally() = whatsNewRepository.unmarkWhatsNewAsSeen(arrayListOf("whatsNewAccountGroupsMigration"))

    // Decides the migration flow from the eBanking groups, the mBanking order and the stored "migration done" flag.
    override fun getMigrationType(): Single<MigrationType> = Single.zip(
        groupsMigrationRepository.getAccountGroups(),
        groupsMigrationRepository.getAccountOrders(),
        groupsMigrationRepository.isWhatsNewSeen()
    ) { accountGroups, accountOrders, isWhatsNewSeen -> Triple(accountGroups, accountOrders, isWhatsNewSeen) }
        .flatMap { (eBankingAccountGroups, mBankingAccountOrder, isAccountGroupsMigrationProcessDone) ->

            when {
                // The branches are tested top to bottom. When both sides hold data the user must
                // choose, so the local mark is cleared first and the migration page stays pending.
                mBankingAccountOrder.isNotEmpty() && eBankingAccountGroups.isNotEmpty() ->
                    unmarkMigrationWhatsNewPageAsSeenLocally()
                        .andThen(Single.just(MigrationType.ChooseOrigin(mBankingAccountOrder, eBankingAccountGroups)))

                mBankingAccountOrder.isEmpty() && eBankingAccountGroups.isNotEmpty() ->
                    unmarkMigrationWhatsNewPageAsSeenLocally()
                        .andThen(Single.just(MigrationType.ToeBanking(eBankingAccountGroups)))

                // Only an mBanking order exists and the flag is not yet set, so the order is
                // written back and flagged as migrated without asking the user. Example: order [A,
                // B], groups [], flag false gives TomBanking.
                mBankingAccountOrder.isNotEmpty() && eBankingAccountGroups.isEmpty() && !isAccountGroupsMigrationProcessDone ->
                    unmarkMigrationWhatsNewPageAsSeenLocally()
                        .andThen(groupsMigrationRepository.replaceBankAccounts(mBankingAccountOrder))
                        .andThen(groupsMigrationRepository.markAccountGroupingMigrated())
                        .andThen(Single.just(MigrationType.TomBanking))

                // Reached with empty eBanking groups and the flag set. The local mark is set first
                // if it is missing. The remaining case, with empty groups, an empty order and an
                // unset flag, yields DoNothing.
                isAccountGroupsMigrationProcessDone -> {
                    getMigrationPageSeenLocalStatus().flatMap { isMigrationPageSeenLocalStatus ->

                        if (isMigrationPageSeenLocalStatus)
                            checkUnseenWhatsNewPages()
                        else
                            markMigrationWhatsNewPageAsSeenLocally()
                                .andThen(checkUnseenWhatsNewPages())
                    }
                }

                else -> Single.just(MigrationType.NotNeed.DoNothing)
            }
        }

    /**
     * The steps run in order: the order and the pins are built from the groups before
     * resetAccountGroups clears them, and the done flag is set only after those writes succeed.
     */
    override fun migrateEBankingAccountGroupsIntoMBankingAccountGroups(
        eBankingGroups: ArrayList<AccountGroupItemDto>,
        markLocalFlag: Boolean
    ) = Single.just(eBankingGroups)
        .flatMapCompletable { eBankingAccountGroups: ArrayList<AccountGroupItemDto> ->

            groupsMigrationRepository
                .saveAccountOrders(eBankingAccountGroups.toAccountOrderList().replaceBankAccountByAccounts())
                .andThen(groupsMigrationRepository.savePinnedAccounts(eBankingAccountGroups.toAccountPinnedList()))
                .andThen(groupsMigrationRepository.resetAccountGroups())
                .andThen(groupsMigrationRepository.markAccountGroupingMigrated())
                .andThen(Completable.defer {
                    // The deferral builds the local-mark step only once the earlier writes
                    // complete, and false adds no further step.
                    when (markLocalFlag) {
                        true -> markMigrationWhatsNewPageAsSeenLocally()
                        else -> Completable.complete()
                    }
                })
        }

    /**
     * M_Banking keeps the given mBanking order and ignores eBankingGroups. Any other origin
     * migrates eBankingGroups with markLocalFlag true, so both paths end with the page marked
     * seen.
     */
    override fun processChosenMigrationOrigin(
        selectedOrigin: AccountGroupsOrigin,
        mBankingGroups: ArrayList<AccountOrderItemDto>,
        eBankingGroups: ArrayList<AccountGroupItemDto>
    ): Completable {
        return when (selectedOrigin) {
            AccountGroupsOrigin.M_Banking ->
                groupsMigrationRepository.replaceBankAccounts(mBankingGroups)
                    .andThen(groupsMigrationRepository.resetAccountGroups())
                    .andThen(groupsMigrationRepository.markAccountGroupingMigrated())
                    .andThen(markMigrationWhatsNewPageAsSeenLocally())
            else -> migrateEBankingAccountGroupsIntoMBankingAccountGroups(eBankingGroups, true)
        }
    }
}
