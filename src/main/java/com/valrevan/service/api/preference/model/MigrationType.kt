/*
 * Models the outcomes of an account-grouping migration decision as a closed hierarchy, so a when
 * over it can be exhaustive.
 */
package com.valrevan.service.api.preference.model

sealed class MigrationType {
    /**
     * Groups the cases where no migration runs.
     */
    sealed class NotNeed: MigrationType() {
        object AlreadyHappened : NotNeed()
        object DoNothing : NotNeed()
        object AccountGroupMigrationIsTurnedOff : NotNeed()
    }

    /**
     * Carries both group lists so the caller can pick which one to keep.
     */
    data class ChooseOrigin(
        val mBankingGroups: ArrayList<AccountOrderItemDto>,
        val eBankingGroups: ArrayList<AccountGroupItemDto>
    ) : MigrationType()

    data class ToeBanking(
        val eBankingGroups: ArrayList<AccountGroupItemDto>
    ) : MigrationType()

    object TomBanking : MigrationType()
    object ShowWhatsNewPage : MigrationType()
}
