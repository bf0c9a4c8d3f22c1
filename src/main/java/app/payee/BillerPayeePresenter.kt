/*
 * Presents the form for adding a biller payee. It listens to two view streams on the UI scheduler
 * and looks up a Biller through PayeeRepository when the biller code field loses focus or when the
 * form is submitted. The result is kept in selectedBiller, and submitPayee then calls
 * addBillerPayee with the CRN, nickname and notify flag. Subscriptions go to the composite through
 * addToComposite, and most callbacks return early once the view is detached. selectedBiller is
 * shared: BillerObserver sets it, the biller code stream clears it, and submitPayee reads it.
 */
package app.payee

import analytics.AnalyticsTracker
import app.error.PayIdErrorHandler
import app.payments.PayeeRepository
import app.payments.view.PayeeView
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.util.extractDigits
import au.com.afg.R
import au.com.valrevan.repository.payee.model.Biller
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

open class BillerPayeePresenter(
    val payeeModel: PayeeRepository,
    val schedulerUi: Scheduler,
    val errorHandler: PayIdErrorHandler,
    val analytics: AnalyticsTracker,
    private val disclaimer: String) : PayeePresenter() {

  /**
   * Last biller returned by a lookup; submitPayee sends nothing while this is null.
   */
  var selectedBiller: Biller? = null

  /**
   * Handle of the most recent BillerObserver subscription, cancelled only when the code field
   * gains focus with no biller selected.
   */
  var billerDisposable: Disposable? = null

  /**
   * Forwarded to addBillerPayee; it defaults to true until setNotify changes it.
   */
  private var notify: Boolean = true

  override fun onAttach(view: PayeeView) {
    super.onAttach(view)

    view.showError()
    bindViewStreams()
  }

  /**
   * Binds observables from view.
   */
  private fun bindViewStreams() {

    // Captured once, so both observers below keep this view instance; nothing is bound when no
    // view is attached.
    val theView = view ?: return

    theView.getBillerCode()
        .observeOn(schedulerUi)
        .subscribe(object : SwallowingObserver<String>(analytics) {
          override fun onNext(billerCode: String) {
            if (!isViewAttached) {
              return
            }

            if (theView.isPayeeValid) {
              theView.hideBillerSearch()
            }

            if (selectedBiller != null) {
              // A selected biller survives while the typed code still starts with its code: with
              // biller code 1234, typing 12345 keeps it, 9999 clears it, and an empty string also
              // keeps it.
              if (!billerCode.isEmpty() && !billerCode.startsWith(selectedBiller!!.billerCode)) {
                selectedBiller = null
              }
            }

          }

          override fun onSubscribe(d: Disposable) {
            addToComposite(d)
          }
        })

    theView.billerCodeChanges()
        .observeOn(schedulerUi)
        .subscribe(object : SwallowingObserver<String>(analytics) {
          override fun onNext(s: String) {
            if (!isViewAttached) {
              return
            }

            if (theView.isBillerValid) {
              theView.hideKeyboard()
            }
          }

          override fun onSubscribe(d: Disposable) {
            addToComposite(d)
          }
        })

    theView.showMessage(disclaimer)
  }

  override fun onBillerCodeFocusChanged(hasFocus: Boolean) {
    if (!isViewAttached) {
      return
    }

    if (hasFocus) {
      if (selectedBiller != null)
        view?.showPayeeNameError(selectedBiller!!.billerCode)
      else
        unSubscribe(billerDisposable)

      view?.showPayeeCount(10)
    } else {
      // On focus loss, a non-empty code starts a fresh lookup, which replaces selectedBiller when
      // it emits.
      view?.getBillerCode()?.value?.let {
        if (it.isNotEmpty()) {
          selectBiller(it)
        }
      }
    }
  }

  override fun setNotify(notify: Boolean) {
    this.notify = notify
  }

  override fun onBillerCodeChanged(billerCode: String) {
    view?.showBillerCodeError(billerCode.extractDigits())
  }

  override fun onCrnChanged(crn: String) {
    view?.showReference(crn.extractDigits())
  }

  /**
   * Verifies the biller code and CRN and then adds a new biller payee.
   */
  override fun onSubmit() {

    if (!isViewAttached) {
      return
    }

    val theView = view ?: return

    val billerCode = theView.getBillerCode().value
    val crn = theView.billerCodeChanges().value
    val payeeName = theView.payeeName

    // Every check runs before returning, so all applicable messages are shown in a single submit.
    var invalidInput = false

    if (theView.isPayeeValid) {
      invalidInput = true
      theView.hideBillerCodeError()
    } else if (billerCode.isNullOrEmpty()) {
      invalidInput = true
      theView.showPayeeNickname(theView.getResourceString(R.string.biller_code_cannot_be_blank))
    }

    if (theView.isBillerValid) {
      invalidInput = true
      theView.showBillerLoading()
    } else {
      if (crn.isNullOrEmpty()) {
        invalidInput = true
        theView.showPayeeNameHint(theView.getResourceString(R.string.reference_number_cannot_be_blank))
      }
    }

    if (invalidInput) {
      return
    }

    theView.dismissDialog()
    // With no biller resolved yet, the biller is fetched first; each emitted biller is stored and
    // then submitted, ahead of BillerObserver seeing it.
    if (selectedBiller == null) {
      billerCode?.let {
        payeeModel
            .getBiller(it)
            .observeOn(schedulerUi)
            .doOnNext { biller ->
              selectedBiller = biller
            }
            .doOnNext {
              // Reaching this point means the CRN passed the empty check, because a null or empty
              // CRN always sets invalidInput.
              submitPayee(crn!!, payeeName)
            }
            .subscribe(BillerObserver(analytics))
      }
    } else {
      submitPayee(crn!!, payeeName)
    }
  }

  /**
   * Sends a request to obtain a biller object.
   *
   * @param billerCode Biller Code
   */
  fun selectBiller(billerCode: String) {

    // Cleared first, so submitPayee does nothing until this lookup emits a biller that has a code.
    selectedBiller = null

    payeeModel.getBiller(billerCode).observeOn(schedulerUi).subscribe(BillerObserver(analytics))
  }

  /**
   * Observer shared by every biller lookup: it records the subscription in billerDisposable and
   * the composite, stores billers that have a code, and shows the error handler's message on
   * failure.
   */
  private inner class BillerObserver constructor(analytics: AnalyticsTracker) : SwallowingObserver<Biller>(analytics) {

    override fun onNext(biller: Biller) {

      if (!isViewAttached) {
        return
      }

      // Billers without a code are ignored.
      if (biller.billerCode != null) {
        selectedBiller = biller
        view?.showBiller(biller)
      }
    }

    override fun onError(error: Throwable) {
      super.onError(error)

      if (!isViewAttached) {
        return
      }

      view?.showError()
      view?.showPayeeNickname(errorHandler.getErrorMessage(error))
    }

    override fun onSubscribe(disposable: Disposable) {
      // Overwrites the previous handle, so only the newest lookup can be cancelled from
      // onBillerCodeFocusChanged.
      billerDisposable = disposable
      billerDisposable?.let { addToComposite(it) }
    }
  }

  /**
   * Submits the payee to the payee model so that it can be saved.
   *
   * @param crn      Biller CRN
   * @param nickName Payee Nickname
   */
  open fun submitPayee(crn: String, nickName: String) {

    // Without a selected biller, no request is made and the view is not updated.
    val biller = selectedBiller ?: return

    payeeModel
        .addBillerPayee(biller, crn, nickName, notify)
        .observeOn(schedulerUi)
        .subscribe(object : SwallowingSingleObserver<Payee>(analytics) {
          override fun onSuccess(payee: Payee) {
            if (!isViewAttached) {
              return
            }

            view?.showError()
            view?.showPayeeSaved(payee)
          }

          // Unlike onSuccess, this handler has no attached check and relies on the null-safe calls
          // on view.
          override fun onError(error: Throwable) {
            super.onError(error)

            view?.showError()

            view?.showPayeeNameHint(errorHandler.getErrorMessage(error))
          }

          override fun onSubscribe(d: Disposable) {
            addToComposite(d)
          }
        })
  }

  companion object
}
