/*
 * Drives the nickname step after an account is opened: it checks what the user types against the
 * account's existing ids and, when asked, saves the trimmed nickname through the repository.
 * onAttach must run first, because it starts both input watchers and the subscription that shows
 * each check result as the view's title. watchBlackListedNames keeps nicknameErrorSubject current.
 * showOptions reads that latest result together with the current text and the account, then either
 * updates the nickname, clears the input or shows an error dialog. accountCreateDisposable links
 * these steps by blocking a second save while one is running.
 */
package app.openaccount2

import accounts.AccountRepository
import analytics.AnalyticsTracker
import androidx.core.util.Pair
import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import app.payment.base.PaymentDetailsEntry
import app.reactive.SwallowingSingleObserver
import app.views.InputView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.openaccount.model.NewAccount
import com.valrevan.service.api.account.analytics.AccountAnalytics
import dashboard4.OpenAccountActionPresenter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import reactive.subject.BehaviorSubject
import log.logError
import openaccount.analytics.OpenAccountAnalytics
import timber.log.Timber

class EnterNicknamePresenter(
    private val uiScheduler: Scheduler,
    openAccountModel: OpenAccountApi,
    mAccountsRepository: AccountRepository,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) : OpenAccountActionPresenter(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {

    private var defaultErrorMessage: String? = null
    var accountCreateDisposable: Disposable? = null

    val accountsRepository: AccountRepository
    private val newAccount: NewAccount
    private val accountId: String

    private val bsbAccountNumber: String

    val emptyNicknameError: Pair<Boolean, String?> = Pair.create(true, "A nickname can not be empty")
    val duplicateNicknameError: Pair<Boolean, String?> = Pair.create(true, "This nickname already exists")

    /**
     * Starts as the empty-nickname error, so a save attempted before any input has been checked is
     * rejected.
     */
    val nicknameErrorSubject: BehaviorSubject<Pair<Boolean, String?>> = BehaviorSubject.createDefault(emptyNicknameError)
    /**
     * defaultErrorMessage is still null when this is built and nothing here assigns it, so a valid
     * nickname carries a null message.
     */
    val validNicknameError: Pair<Boolean, String?> = Pair.create(false, defaultErrorMessage)

    init {
        this.accountsRepository = mAccountsRepository
        // Each of these `!!` throws if the navigator's account, its accountId or its
        // bsbAccountNumber is null, so the presenter can only be built once the account exists.
        this.newAccount = openAccountNavigator.account!!
        this.accountId = newAccount.accountId!!
        bsbAccountNumber = newAccount.bsbAccountNumber!!
    }

    private fun resetInputWhenChange(view: InputView) {
        // scan hands over the previous accumulated result as oldText, not the previous raw text,
        // and passes the first emission through unchanged. Any blank result, such as the ""
        // produced when "Nickname " turns into "Nickname", clears the warning.
        val c = view.getQueryObservable().scan(BiFunction<String, String, String> { oldText, newText -> validatePrefix(oldText, newText) })
            .filter { it.isNullOrBlank() }
            .observeOn(uiScheduler)
            .subscribe({ view.showWarning("") }, { error -> error.logError("EnterNicknameTag", "resetInputWhenChange", this.analytics) })
        addToComposite(c)
    }

    // Yields an empty string once the trailing space of the prefix has been deleted, so the input gets cleared.
    private fun validatePrefix(oldText: String, newText: String): String {
        return if (!oldText.isNullOrBlank() && !newText.isNullOrBlank() && oldText == "Nickname " && newText == "Nickname ".trim()) "" else "Nickname "
    }

    private fun watchBlackListedNames(view: InputView) {
        // combineLatest waits until both the text and the id list have emitted, then checks again
        // on every new text value.
        val c = Observable.combineLatest(
            view.getQueryObservable(),
            accountsRepository.getAccountIds(accountId)
                .toObservable(),
            BiFunction<String, List<String>, Pair<Boolean, String?>> { nickNameEntry, accountIds ->
                when {
                    nickNameEntry.isNullOrBlank() -> emptyNicknameError
                    // Only the typed text is lowercased and trimmed; " Savings" becomes "savings"
                    // before the lookup, so an id matches only if it is stored in that form.
                    accountIds.contains(nickNameEntry.toLowerCase().trim()) -> duplicateNicknameError
                    else -> validNicknameError
                }
            })
            .observeOn(uiScheduler)
            .subscribe({ result -> nicknameErrorSubject.onNext(result) }, { error -> error.logError("EnterNicknameTag", "watchBlackListedNames", this.analytics) })
        addToComposite(c)
    }

    override fun showOptions() {
        if (!isViewAttached) {
            return
        }
        val disposable = accountCreateDisposable
        // A save that is still running keeps its disposable undisposed, so repeated taps do
        // nothing until it ends.
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        // zip plus firstOrError takes one value from each source. nicknameErrorSubject replays its
        // latest value, so the decision uses the most recent check.
        Observable.zip(
            view!!.getQueryObservable(),
            nicknameErrorSubject,
            accountsRepository.getAccount(accountId)
                .toObservable(),
            Function3<String, Pair<Boolean, String?>, Account, Array<Any?>> { nickname, errorPair, account -> arrayOf(nickname, errorPair, account) })
            .firstOrError()
            .flatMap { values: Array<Any?> ->
                val nickname = (values[0] as String).trim()
                val hasErrors = (values[1] as Pair<*, *>).first as Boolean
                val account = values[2] as Account?
                when {
                    account == null -> Single.error<Account>(IllegalStateException("Account can not be null"))
                    // PaymentDetailsEntry acts as a marker here, letting onError tell a failed
                    // check apart from a repository or account failure.
                    hasErrors -> Single.error<Account>(PaymentDetailsEntry())
                    else -> {
                        accountsRepository.updateAccount(account, nickname)
                            .doOnSuccess { analytics.trackEvent(AccountAnalytics.UpdateAccountNickame()) }
                    }
                }
            }.observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<Account>(this@EnterNicknamePresenter.analytics) {
                override fun onSuccess(account: Account) {
                    analytics?.trackEvent(OpenAccountAnalytics.UpdateNickname())
                    view?.hideProgressDialog()
                    view?.finish2()
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    analytics?.logException(error)
                    view?.hideProgressDialog()
                    // A failed check clears the input instead of showing a dialog.
                    if (error is PaymentDetailsEntry) {
                        view?.clearInput()
                    } else {
                        view?.showErrorDialog3(mErrorHandler.getErrorMessage(error))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    view?.showProgressDialog(null)
                    // Storing the disposable here is what makes the in-flight guard at the top of
                    // showOptions work.
                    accountCreateDisposable = d
                    addToComposite(d)
                }
            })
    }

    /**
     * Leaves without saving any nickname and records the skip.
     */
    override fun onSubmitClicked() {
        if (!isViewAttached) {
            return
        }

        analytics.trackEvent(OpenAccountAnalytics.SkipNickname())
        view?.finish2()
    }

    override fun onAttach(view: InputView) {
        super.onAttach(view)
        analytics.trackScreenView(OpenAccountAnalytics.EnterNickname())

        view.showToast("Account created")

        // Seeds the prefix only when no text exists yet; 9 is the length of "Nickname ", counting
        // the trailing space.
        if (view.getQueryObservable().value == null) {
            view.showWarning("Nickname ")
            view.showCount(9)
        }
        view.showProgress(32)
        view.showHint(bsbAccountNumber)

        watchBlackListedNames(view)
        resetInputWhenChange(view)

        // The title shows the pair's message: an error string, or null when the nickname is valid.
        val c = nicknameErrorSubject.observeOn(uiScheduler).subscribe({ result -> view.showTitle(result.second) }, { Timber.tag("EnterNicknameTag").d(it) })
        addSubscription(c)
    }

    companion object
}
