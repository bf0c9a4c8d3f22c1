/*
 * Presents the savings account offer and starts opening an account for it. On attach it logs the
 * screen and shows the offer's rate, title, subtitle and terms with clickable links, fetching the
 * offer first if the navigator had none. showOptions checks in parallel whether the user already
 * has single and joint savings accounts: if both exist it shows a picker, otherwise it creates the
 * account at once. createAccount builds a NewAccount for the offer's product and then starts the
 * navigator's intent or shows the confirmation. The shared disposable handle marks a request in
 * flight so that showOptions does not start a second one while one is running.
 */
package app.openaccount2

import analytics.AnalyticsTracker
import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import app.reactive.SwallowingSingleObserver
import app.sheet.mapping.BottomSheetItemModel
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.views.MessageView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import au.com.afg.R
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import dashboard4.OpenAccountDetailsPresenter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import tracking.OpenAccountEvents

class SavingsOfferPresenter(private val uiScheduler: Scheduler, private val openAccountModel: OpenAccountApi, errorHandler: BaseErrorHandler, analytics: AnalyticsTracker, private val openAccountNavigator: OpenAccountNavigator) :
    OpenAccountDetailsPresenter(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    /**
     * Starts as the navigator's offer and is replaced by the fetched one in showOffer2;
     * showOptions does nothing while it is null.
     */
    var offer: SavingsAccountOffer? = openAccountNavigator.offer

    private fun createAccount(joint: Boolean) {
        val id = System.currentTimeMillis()
        val account = NewAccount(id)
        account.joint = joint
        // Requires the offer to be loaded, otherwise this throws.
        account.productCode = offer!!.productCode

        Single.just(account)
            .flatMap { newAccount ->
                val source = if (newAccount.joint) openAccountModel.getJointSavingsAccounts()
                else openAccountModel.getSingleSavingsAccounts()

                // Only when exactly one existing account of the chosen kind is found does it
                // become copyAccount; zero or several leave it unset.
                source.map { accounts ->
                    if (accounts.size == 1) {
                        newAccount.copyAccount = accounts[0]
                    }
                    newAccount
                }
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<NewAccount>(analytics) {
                // Storing the handle lets showOptions' guard see that a request is running until
                // onSuccess or onError clears it.
                override fun onSubscribe(d: Disposable) {
                    this@SavingsOfferPresenter.disposable = d
                    addToComposite(d)
                    view?.showProgressDialog(null)
                }

                override fun onSuccess(newAccount: NewAccount) {
                    this@SavingsOfferPresenter.disposable = null
                    val context = view?.getContext()
                    // If the view has detached by the time the result arrives, nothing is shown.
                    if (isViewAttached && context != null) {
                        view?.hideProgressDialog()
                        val intent = openAccountNavigator.intentForAccount(context, newAccount)
                        if (intent != null) {
                            view?.startIntent(intent)
                        } else {
                            showConfirmation(newAccount)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@SavingsOfferPresenter.disposable = null
                    view?.hideProgressDialog()
                }
            })


    }

    private fun showOffer2(offer: SavingsAccountOffer?) {
        val observable = if (offer == null) {
            // doOnSuccess caches the fetched offer so that a later showOptions passes its null
            // check.
            openAccountModel.getSavingsAccountOffer().doOnSuccess { fetchedOffer -> this.offer = fetchedOffer }
        } else {
            Single.just(offer)
        }

        observable
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<SavingsAccountOffer>(analytics) {
                override fun onSuccess(offer: SavingsAccountOffer) {
                    if (!isViewAttached) {
                        return
                    }

                    val context = view!!.getContext()
                    view?.showDescription(offer.interestRate)
                    view?.showLabel(offer.title)
                    view?.showPromptText(offer.subtitle)
                    val termsText = offer.terms
                    // Without terms the screen stops after the rate, title and subtitle.
                    if (termsText.isNullOrEmpty()) {
                        return
                    }
                    val links = offer.termToLinkList
                    val spans = ArrayList<UrlClickSpan>()
                    // One span per term-to-link pair, each coloured with generic_action and
                    // carrying that pair's key and link, for SpanHighlighter to apply to the terms
                    // text.
                    for (pair in links) {
                        val color = ContextCompat.getColor(context, R.color.generic_action)
                        val span = UrlClickSpan(color, pair.link, pair.key, view!!)
                        spans.add(span)
                    }

                    val terms = SpanHighlighter.highlight(termsText, spans)
                    view?.showStyledText(terms)
                }

            })
    }

    private fun showAccountTypePicker() {
        if (!isViewAttached) {
            return
        }

        val messageView = view as MessageView
        val title = messageView.getResourceString(R.string.pick_account_type)
        val single =
            BottomSheetItemModel(R.string.account_type_single, null,
                    type = 1,
                    color = R.color.generic_action,
                    enabled = true)
        val joint =
            BottomSheetItemModel(R.string.account_type_joint, null,
                    type = 1,
                    color = R.color.generic_action,
                    enabled = true)
        // The items are listed as single, then joint.
        view?.showSelectableItems(arrayListOf(single, joint), title)
    }

    override fun showOptions() {
        if (offer == null) {
            return
        }

        if (!isViewAttached) {
            return
        }

        // Ignores the request while an earlier check or account creation still holds an undisposed
        // handle.
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }

        // zip waits for both answers before emitting them as one pair.
        Singles.zip(openAccountModel.hasSingleSavingsAccount(),
                openAccountModel.hasJointSavingsAccount()) { t, u -> Pair.create(t, u) }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<Pair<Boolean, Boolean>>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    this@SavingsOfferPresenter.disposable = d
                    val disposable = this@SavingsOfferPresenter.disposable
                    disposable?.let { addToComposite(it) }
                    view?.showProgressDialog(null)
                }

                override fun onSuccess(pair: Pair<Boolean, Boolean>) {
                    // The check is over: the open request that follows is guarded by the same handle.
                    this@SavingsOfferPresenter.disposable = null
                    // For example, (true, true) opens the picker; (false, true) creates a joint
                    // account; (true, false) or (false, false) creates a single one.
                    val hasSingle = pair.first!!
                    val hasJoint = pair.second!!
                    if (hasSingle && hasJoint) {
                        view?.hideProgressDialog()
                        showAccountTypePicker()
                    } else {
                        // The progress dialog is left showing because createAccount's own
                        // subscription shows it and hides it when it finishes.
                        createAccount(hasJoint)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@SavingsOfferPresenter.disposable = null
                    view?.hideProgressDialog()
                }
            })
    }

    override fun setLoading(joint: Boolean) {
        if (!isViewAttached) {
            return
        }

        createAccount(joint)
    }

    override fun showMessage(url: String?) {
        // Passes the URL straight to the view's caption.
        view?.showCaption(url)
    }

    public override fun onAttach(view: MessageView) {
        super.onAttach(view)

        analytics.trackScreenView(OpenAccountEvents.SavingsOfferScreen())
        // Passes the navigator's offer, which may be null and so causes a fetch.
        showOffer2(offer)
        view.showToast("Start savings")
    }
}
