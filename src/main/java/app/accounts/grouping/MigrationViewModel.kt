package app.accounts.grouping

import accounts.AccountRepository
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import app.util.RxViewModel
import au.com.valrevan.account.model.AccountGroupsMigrationModel
import au.com.valrevan.account.model.AccountGroupsOrigin
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import io.reactivex.rxkotlin.addTo

/**
 * Keeps the account groups the customer chose from (mBanking order or eBanking groups) and migrates
 * the chosen ones. The accounts are fetched again once the migration is saved, so the new order shows.
 */
class MigrationViewModel(
    private val migrationModel: AccountGroupsMigrationModel,
    private val accountsRepository: AccountRepository,
    private val schedulers: SchedulerProvider
) : RxViewModel() {

    val state = MutableLiveData<MigrationState>(MigrationState.Idle)

    private var mBankingGroups = arrayListOf<AccountOrderItemDto>()
    private var eBankingGroups = arrayListOf<AccountGroupItemDto>()

    fun load(mBankingGroups: ArrayList<AccountOrderItemDto>, eBankingGroups: ArrayList<AccountGroupItemDto>) {
        this.mBankingGroups = mBankingGroups
        this.eBankingGroups = eBankingGroups
    }

    fun save(origin: AccountGroupsOrigin) {
        state.value = MigrationState.Saving
        migrationModel.processChosenMigrationOrigin(origin, mBankingGroups, eBankingGroups)
            .andThen(accountsRepository.refreshAccounts())
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribe({ state.value = MigrationState.Success }, { state.value = MigrationState.Failure })
            .addTo(disposables)
    }
}
