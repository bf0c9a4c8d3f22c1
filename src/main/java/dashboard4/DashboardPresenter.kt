package dashboard4

import android.content.Intent

import au.com.valrevan.dashboard.model.DashboardUser
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList

import com.valrevan.service.api.payment.model.PaymentTemplateDto

import app.reactive.SwallowingCompletableObserver

import option.Option
import option.option

import io.reactivex.Observable

import functional.b_2

import java.util.concurrent.TimeUnit

class DashboardPresenter(
        private val configuration: ConfigurationRepository,
        private val intentFactory: IntentFactory) {

    private val defaultWelcomeStateSubject = object : SwallowingCompletableObserver() {}

    private val defaultNotificationSubject = object : SwallowingCompletableObserver() {}

    private val defaultAccountSubject = object : SwallowingCompletableObserver() {}

    private val defaultCardsSubject = object : SwallowingCompletableObserver() {}

    /**
     * Each of these handlers discards the error it receives and does nothing else.
     */
    private val ignoreWelcomeError: (Throwable) -> Unit = { }

    private val ignoreCardsError: (Throwable) -> Unit = { }

    private val ignoreAccountsError: (Throwable) -> Unit = { }

    private val ignoreTemplatesError: (Throwable) -> Unit = { }

    private val ignoreUserError: (Throwable) -> Unit = { }

    private val ignoreHiddenCardsError: (Throwable) -> Unit = { }

    private val ignoreApplicationsError: (Throwable) -> Unit = { }

    private val ignoreNotificationError: (Throwable) -> Unit = { }

    /**
     * Any error maps to false.
     */
    private val falseOnError: (Throwable) -> Boolean = { false }

    private val invert: (Boolean) -> Boolean = { !it }

    /**
     * This passes a value through unchanged, so as a filter it keeps only true values.
     */
    private val showLoginScreenFilter: (Boolean) -> Boolean = { showLoginScreen -> showLoginScreen }

    /**
     * A null cardList becomes an empty list, so callers never receive null from this mapping.
     */
    private val cardsOrEmpty: (CardDetailsList) -> List<Card> = { it.cardList ?: emptyList() }

    private val accountOption: (Account) -> Option<Account> = { option(it) }

    private val pairUserWithWelcome: (DashboardUser, Boolean) -> Pair<DashboardUser, Boolean> =
            { dashboardUser, showNtbWelcomeMessage -> Pair(dashboardUser, showNtbWelcomeMessage) }

    private val paymentIntent: (PaymentTemplateDto) -> Intent =
            { paymentTemplateDto -> intentFactory.createPaymentIntent() }

    /**
     * Only messageShown changes; the copy keeps every other field.
     */
    private val markMessageShown: (WelcomeMessageState) -> WelcomeMessageState = { it.copy(messageShown = true) }

    private val pairCountWithFlag = b_2<Int, Boolean, Pair<Int, Boolean>> { t1, t2 -> t1 to t2 }

    // Emits the error right away and an empty message five seconds later to clear it
    private val errorMessageStream: (String) -> Observable<out String> = { error ->
        if (error.isEmpty()) {
            // Empty input skips the timed branch and goes straight to a single empty string.
            Observable.just("")
        } else {
            // The combiner keeps the string from each pair and drops the tick value.
            Observable.zip(
                    Observable.fromIterable(listOf(error, "")),
                    Observable.interval(0L, 5L, TimeUnit.SECONDS),
                    b_2<String, Long, String> { t1, _ -> t1 })
        }
    }

    private fun showWelcomeMessageReducer(showWelcomeMessage: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { it.copy(showWelcomeMessage = showWelcomeMessage) }

    private fun selectionReducer(index: Int, selected: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { it.copy(selection = Selection(index, selected)) }

    /**
     * The returned function ignores the list it is given and always yields the captured
     * application.
     */
    private fun applicationOf(application: AccountApplication): (ApplicationList) -> AccountApplication =
            { application }

    // The welcome message is only shown when enabled and the dashboard user has a user attached
    private fun userWelcomeReducer(user: DashboardUser, showNtbWelcomeMessage: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { welcomeMessageState ->
                welcomeMessageState.copy(
                        showWelcomeMessage = configuration.isWelcomeMessageEnabled() && user.user != null,
                        showNtbWelcomeMessage = showNtbWelcomeMessage,
                        dashboardUser = user)
            }
}

/**
 * The pair always holds the captured cards map first and the hidden cards map second.
 */
class PairHiddenCards(private val cards: Map<String, Set<String>>) : (Map<String, Set<String>>) -> Pair<Map<String, Set<String>>, Map<String, Set<String>>> {
    override fun invoke(hiddenCards: Map<String, Set<String>>): Pair<Map<String, Set<String>>, Map<String, Set<String>>> = Pair(cards, hiddenCards)
}
