/*
 * Shows an account's statements and opens statement PDFs. onAttach fetches the statement list into
 * a BehaviorSubject of StatementData. loadItems turns each StatementData it emits into list items
 * and diffs them into the view. Date pickers and month presets change the same state by copying
 * the current value. Single-statement and date-range downloads each go through an
 * AttachmentObserver, which opens the last file received once the stream completes.
 */
package account.detail

import accountdetails.StatementItemBuilder
import accountdetails.StatementItemBuilder.StatementData
import accountdetails.StatementItemBuilderImpl
import analytics.AnalyticsTracker
import app.accounts.AccountHelper
import app.error.StatementErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import app.statement2.StatementRepository
import app.ui.screens.AttachmentView
import app.util.FormatUtils
import app.util.createCalendar
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.statement.model.Statement
import au.com.valrevan.repository.statement.model.StatementList
import au.com.valrevan.widget.ToastHelper
import events.StatementEvents
import files.FileEntry
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import java.util.Calendar

/**
 * showOnlyCurrent and includeClosed only feed the custom-date flag computed in loadStatements.
 */
internal class AccountStatementPresenter(
  private val account: Account,
  private val analytics: AnalyticsTracker,
  private val mStatementsModel: StatementRepository,
  private val mUiScheduler: Scheduler,
  private val mErrorHandler: StatementErrorHandler,
  private val showOnlyCurrent: Boolean,
  private val includeClosed: Boolean,
  private val accountStatementListLayoutManager: StatementItemBuilder = StatementItemBuilderImpl()
) : StatementPresenter() {
  /**
   * Each new download disposes the one before it of the same kind, so at most one single-statement
   * download is tracked here.
   */
  private var downloadDisposable: Disposable? = null
  /**
   * Same rule as downloadDisposable, but for date-range downloads.
   */
  private var dateDisposable: Disposable? = null
  private val adapterHelper: ItemDiffer
  /**
   * The current item list, which is handed to adapterHelper.applyDiff together with each newly
   * built list.
   */
  private val items: ArrayList<BaseItem<*, *>>
  /**
   * Seeded with an empty StatementData so requireValue() always has a value; every update copies
   * the current state and changes only some fields.
   */
  private val dataSubject: BehaviorSubject<StatementData> = BehaviorSubject.createDefault(StatementData())

  /**
   * The subject replays its current value on subscribe, so the list builds at once and again after
   * every state copy. Items are built on the emitting thread and delivered on the UI scheduler.
   */
  private fun loadItems() {
    dataSubject
      .map { statementData: StatementData -> accountStatementListLayoutManager.buildItems(statementData) }
      .observeOn(mUiScheduler)
      .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
        override fun onError(throwable: Throwable) {
          super.onError(throwable)
          // After an error the stream is over, so no later state reaches the view until loadItems
          // subscribes again.
          val view = this@AccountStatementPresenter.view
          view?.clearAttachments()
        }

        override fun onSubscribe(disposable: Disposable) {
          addToComposite(disposable)
        }

        override fun onNext(statementItems: List<BaseItem<*, *>>) {
          val view = this@AccountStatementPresenter.view
          // An emission that arrives while no view is attached is dropped, and items stays
          // unchanged.
          if (view != null) {
            adapterHelper.applyDiff(items, statementItems, view.smootherImpl)
          }
        }
      })
  }

  /**
   * fromErrorState is passed to the repository and also picks how errors surface. When true, a
   * toast is shown and the list state is kept. When false, the message is stored in StatementData
   * for the item builder.
   */
  private fun loadStatements(fromErrorState: Boolean) {
    if (!isViewAttached()) {
      return
    }
    view?.showError()
    val isDepositOrCard = AccountHelper.isBalanceAccount(account, includeClosed)
    // The flag is true only for a balance account, as judged with includeClosed, when
    // showOnlyCurrent is set.
    val showCustomDate = showOnlyCurrent && isDepositOrCard
    mStatementsModel
      .getStatementList(account, fromErrorState)
      .observeOn(mUiScheduler)
      .subscribe(object : SwallowingSingleObserver<StatementList>(analytics) {
        override fun onError(throwable: Throwable) {
          super.onError(throwable)
          if (!isViewAttached()) {
            return
          }
          view?.hideLoading()
          val errorMsg = mErrorHandler.getErrorMessage(throwable)
          if (fromErrorState) {
            view?.showToast(errorMsg, ToastHelper.ToastType.ERROR)
          } else {
            // The copy keeps any statement list already loaded and only adds the error message.
            dataSubject.onNext(dataSubject.requireValue().copy(showStatementsOnTheFlyCustomDate = showCustomDate, error = errorMsg))
          }
        }

        override fun onSuccess(statementList: StatementList) {
          if (!isViewAttached()) {
            return
          }
          view?.hideLoading()
          // A success clears any earlier error, so the error state goes away once loading
          // succeeds.
          dataSubject.onNext(
            dataSubject.requireValue()
              .copy(statementList = statementList.statementList, showStatementsOnTheFlyCustomDate = showCustomDate, error = null))
        }

        override fun onSubscribe(disposable: Disposable) {
          addToComposite(disposable)
        }
      })
  }

  override fun downloadStatement(statement: Statement) {
    if (!isViewAttached()) {
      return
    }
    mStatementsModel
      .getStatementAsPdf(statement.statementId!!, account.product.productType!!, account.isFromSap)
      .observeOn(mUiScheduler)
      .subscribe(AttachmentObserver(analytics) {
        downloadDisposable?.dispose()
        downloadDisposable = it
        addToComposite(it)
        view?.showProgressDialog(null, it)
      })
  }

  /**
   * Checks run in this order: missing text gives an empty-date toast, unparsable text gives a
   * generic error, and a from-date after the to-date gives its own error. Only then is the range
   * clamped and requested.
   */
  override fun setDateRange(fromDate: String?, toDate: String?) {
    if (!isViewAttached()) {
      return
    }
    when {
      fromDate == null || toDate == null -> {
        view?.showToast(view!!.getResourceString(R.string.date_empty_error_message, ToastHelper.ToastType.ERROR))
      }
      else -> {
        val fromTime = FormatUtils.parseDate(fromDate, "dd MMMM yyyy")
        val toTime = FormatUtils.parseDate(toDate, "dd MMMM yyyy")
        when {
          fromTime == null || toTime == null -> {
            view?.showToast(view!!.getResourceString(R.string.generic_error, ToastHelper.ToastType.ERROR))
          }
          fromTime > toTime -> {
            view?.showToast(view!!.getResourceString(R.string.from_date_ahead_of_to_date_error, ToastHelper.ToastType.ERROR))
          }
          else -> {
            // Clamp the requested range to today and to the account's opening date.
            val curCal = createCalendar()

            // If the to-date is later than now, now is used instead and pushed into the state
            // through setDateFromMillis, which also clears the month presets.
            val selToCal = if (toTime > curCal)
              curCal.also {
                setDateFromMillis(curCal.timeInMillis, false)
                view?.showToast(view!!.getResourceString(R.string.to_date_set_to_current_date))
              } else {
                null
              }

            // The opening date only replaces an earlier from-date. For example, from 01 Jan 2020
            // with opening date 2021-03-15 becomes 15 Mar 2021. An opening date that cannot be
            // parsed leaves fromTime as it is.
            var selFromCal = if (account.openDate != null) {
              FormatUtils.parseDate(account.openDate!!, "yyyy-MM-dd")?.takeIf { fromTime < it }?.also {
                setDateFromMillis(it.timeInMillis, true)
                view?.showToast(view!!.getResourceString(R.string.from_date_set_to_account_opening))
              }
            } else null

            selFromCal = selFromCal ?: fromTime
            val selToCalFinal = selToCal ?: toTime

            mStatementsModel
              .getStatementPdfByDateRange(account.id, selFromCal, selToCalFinal)
              .observeOn(mUiScheduler)
              .subscribe(
                AttachmentObserver(analytics) {
                  dateDisposable?.dispose()
                  dateDisposable = it
                  addToComposite(it)
                  view?.showProgressDialog(null, it)
                }
              )

          }
        }
      }
    }
  }

  /**
   * Missing or unparsable text falls back to the current time.
   */
  override fun setFromDate(fromDate: String?, simple: Boolean) {
    val date = fromDate?.let { FormatUtils.parseDate(it, "dd MMMM yyyy") } ?: createCalendar()
    view?.showTimestamp(date.timeInMillis, simple)
  }

  /**
   * Builds whole calendar months ending with last month. On 10 May with monthsBack 3, the range is
   * 30 April back to 1 February, because 1 April is moved by 1 - 3 = -2 months. Each preset flag
   * is true only for 3, 6 or 12.
   */
  override fun selectMonthsBack(monthsBack: Int) {
    analytics.trackEvent(StatementEvents.MonthsSelected(monthsBack))
    val cal = createCalendar().apply { add(Calendar.MONTH, -1) }
    // The to-date is captured at the month's last day before the same calendar is reused for the
    // from-date.
    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
    val toDate = cal.time
    cal.set(Calendar.DAY_OF_MONTH, 1)
    cal.add(Calendar.MONTH, (1 - monthsBack))
    val fromDate = cal.time
    dataSubject.onNext(dataSubject.requireValue().copy(
      fromDate = fromDate,
      toDate = toDate,
      is3MonthSelected = monthsBack == 3,
      is6MonthSelected = monthsBack == 6,
      is12MonthSelected = monthsBack == 12))

  }

  /**
   * Sets only the side chosen by fromDate and always clears all month presets, so a manual date
   * deselects any preset.
   */
  override fun setDateFromMillis(millis: Long, fromDate: Boolean) {
    val cal = Calendar.getInstance().apply { timeInMillis = millis }
    val data = dataSubject.requireValue()
    dataSubject.onNext(
      data.copy(
        fromDate = if (fromDate) cal.time else data.fromDate,
        toDate = if (fromDate) data.toDate else cal.time,
        is3MonthSelected = false,
        is6MonthSelected = false,
        is12MonthSelected = false
      ))
  }

  override fun refresh() {
    // Car loan accounts never load statements; refresh only clears the loading indicator.
    if (account.isCarLoanAccount) {
      view?.hideLoading()
      return
    }
    loadStatements(true)
  }

  override fun reload() {
    if (!isViewAttached()) {
      return
    }
    loadStatements(true)
  }

  public override fun onAttach(view: AttachmentView) {
    super.onAttach(view)
    // The load starts before loadItems subscribes. The seeded default still gives the view an
    // initial item list before the statements arrive.
    loadStatements(false)
    loadItems()
  }

  override fun onDetach() {
    // Clears both the dialog and the loading indicator so neither stays shown after detaching.
    view?.hideProgressDialog()
    view?.hideLoading()
    super.onDetach()
  }

  /**
   * Keeps only the latest FileEntry and opens it as a PDF at folderName/fileName when the stream
   * completes. onSubscribe goes to the caller's callback, which chooses the field that tracks the
   * disposable.
   */
  private inner class AttachmentObserver(analytics: AnalyticsTracker, subscribeCallback: (Disposable) -> Unit) : SwallowingObserver<FileEntry>(analytics) {
    private val onSubscribeCallback: (Disposable) -> Unit = subscribeCallback
    private var lastResult: FileEntry? = null
    override fun onNext(fileEntry: FileEntry) {
      if (!isViewAttached()) {
        return
      }
      lastResult = fileEntry
    }

    override fun onComplete() {
      if (!isViewAttached()) {
        return
      }
      view?.hideProgressDialog()
      view?.callIntentOpenAttachment(lastResult!!.folderName + "/" + lastResult!!.fileName, "application/pdf")
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      if (!isViewAttached()) {
        return
      }
      val errorMsg = mErrorHandler.getErrorMessage(throwable)
      view?.showToast(errorMsg, ToastHelper.ToastType.ERROR)
      view?.hideProgressDialog()
    }

    override fun onSubscribe(disposable: Disposable) {
      onSubscribeCallback(disposable)
    }
  }

  init {
    adapterHelper = ItemDiffer()
    items = ArrayList()
  }

  /**
   * Empty companion object.
   */
  companion object
}
