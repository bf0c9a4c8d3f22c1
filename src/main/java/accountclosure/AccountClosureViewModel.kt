/*
 * Keeps the state for an account-closure screen in two LiveData streams: one carries the closure
 * instruction wrapped in a Resource, the other the account details. closeAccount first publishes
 * loading, then requests the instruction and publishes success or error on the main thread.
 * loadAccountDetails forwards the details from each personal-data emission that carries a model.
 */
package accountclosure

import accountclosure.data.AccountClosureDataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import app.wealth.repo.WealthRepository
import au.com.valrevan.repository.accountclosure.model.AccountClosureInstruction
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.wealth.model.personal.AccountDetails
import javax.inject.Inject

class AccountClosureViewModel @Inject constructor(
    private val schedulers: SchedulerProvider,
    private val wealthRepository: WealthRepository,
    private val accountClosureRepository: AccountClosureDataSource
) : RxViewModel() {

    private val instructionResultData = MutableLiveData<Resource<AccountClosureInstruction>>()

    private val accountDetailsData = MutableLiveData<AccountDetails>()

    val instructionResult: LiveData<Resource<AccountClosureInstruction>>
        get() = instructionResultData

    val accountDetails: LiveData<AccountDetails>
        get() = accountDetailsData

    fun closeAccount(account: Account) {
        // Loading is set before the request starts, so observers see it first. setValue must run
        // on the main thread, so callers must invoke closeAccount from there.
        instructionResultData.setValue(Resource.loading())
        accountClosureRepository.getClosureInstruction(account)
            .map { it!! }
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeSingle(
                onError = { instructionResultData.setValue(Resource.error(it)) },
                onSuccess = { instructionResultData.setValue(Resource.success(it)) }
            )
    }

    // Emissions without a model are ignored
    fun loadAccountDetails(accountId: String) {
        wealthRepository.fetchPersonal(accountId)
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeObservable(
                onNext = { model ->
                    model.modelOrNull?.let {
                        // Only the account details are kept; when an emission has no model, the
                        // previous value stays in place.
                        accountDetailsData.setValue(it.accountDetails)
                    }
                }
            )
    }
}
