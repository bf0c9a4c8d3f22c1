/*
 * Drives a transaction details screen by streaming TransactionDetails from the operations model,
 * turning each emission into header and body item lists, and pushing them to the attached view.
 * The first load is shown in full, and later loads are diffed against the lists held here. Taps,
 * toggles, attachment uploads and deletes, and share requests are resolved by list position and
 * item type into view calls and model operations. A successful change re-runs onAttachmentsRefresh
 * to reload everything. Two BehaviorSubjects carry state between calls: the latest details, which
 * share reads, and an email-receipt flag that switches sharing on or off once onAttach starts
 * observing it.
 */
package app.attachment2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

import au.com.afg.R
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.holder.TaxToggleInformationItem
import au.com.valrevan.payment.view.item.AttachmentItem
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails
import au.com.valrevan.ui.transaction.view.holder.CategoryDateTransactionDetailItem
import au.com.valrevan.ui.transaction.view.holder.CategoryEditInformationItem
import au.com.valrevan.ui.transaction.view.holder.HeaderAttachmentItem
import au.com.valrevan.ui.transaction.view.holder.InternalTransferToggleInformationItem
import au.com.valrevan.ui.transaction.view.holder.MerchantLocationItem
import au.com.valrevan.ui.transaction.view.holder.NotesEditInformationItem

import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.budget.category.buildShareMessage
import app.budget.category.TransactionUtils
import app.category.AddAttachmentAction
import app.category.CallMerchantAction
import app.category.DeleteAttachmentAction
import app.category.EditCategoryAction
import app.category.EditNotesAction
import app.category.OpenMapMerchantAction
import app.category.SearchMoreMerchantAction
import app.category.SearchTagAction
import app.category.ToggleInternalTransferTagAction
import app.category.ToggleTaxTagAction
import app.category.TransactionDetailsAction
import app.category.VisitMerchantWebsiteAction
import app.common.AppException
import app.common.StateSource
import app.error.DefaultErrorHandler
import app.exception.WrappedServiceException
import app.featureflags.FeatureFlag
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.transaction2.TransactionOperations
import app.transaction3.isCredit
import app.transactiondetails.ItemSource
import app.transactiondetails.ProfileNavigationView
import app.util.CurrencyFormatter
import errors3.MessageException

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.math.BigDecimal
import java.security.InvalidParameterException
import java.util.Locale

/**
 * Presenter for the transaction details view; loads data from the transaction details model.
 */
class TransactionDetailsPresenter(
    private val transactionDetailsModel: TransactionOperations,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler,
    private val layoutManager: ItemSource,
    private val ioScheduler: Scheduler,
    private val attachmentRepository: AttachmentProvider,
    private val featureFlagManager: StateSource
) : AttachmentPresenter<ProfileNavigationView>(uiScheduler, analytics, errorHandler,
    attachmentRepository),
    SchedulePaymentsView {

  /**
   * Each differ pairs with the item list beside it, so header and body changes are computed
   * independently.
   */
  private val headerDiffer = ItemDiffer()
  private val bodyDiffer = ItemDiffer()
  /**
   * These lists mirror what the view currently shows. While a list is empty, applyItems treats it
   * as not yet displayed and sends the whole list instead of a diff.
   */
  private val headerItems = ArrayList<BaseItem<*, *>>()
  private val bodyItems = ArrayList<BaseItem<*, *>>()
  /**
   * Read once at construction and shown unchanged whenever the header attachment item is tapped.
   */
  private val layoutItems = layoutManager.getItems()
  private val emailReceiptSubject: BehaviorSubject<Boolean>
  /**
   * Because a BehaviorSubject replays its latest value, setLoading gets the most recent details at
   * once. If nothing has arrived yet, firstOrError waits for the first emission.
   */
  private val transactionDetailsSubject
      : BehaviorSubject<TransactionDetails> = BehaviorSubject.create()

  /**
   * Runs once per presenter instance, so the screen view is tracked on creation rather than on
   * each attach.
   */
  init {
    this.analytics.trackScreenView(TransactionDetailsAction())
    emailReceiptSubject = BehaviorSubject.create()
  }

  private fun createShareContentMapper(): Function<TransactionDetails, Single<String>> {
    return Function<TransactionDetails, Single<String>> { transactionDetails ->
      mapToShareContent(
          transactionDetails
      )
    }
  }

  /**
   * Resources come from the view, so a detached view yields an error Single instead of a message.
   * A null share message is also an error, which setLoading's observer turns into a toast.
   */
  private fun mapToShareContent(transactionDetails: TransactionDetails): Single<String> {
    val view = view ?: return Single.error(AppException("Failed to get the context"))

    val shareMessage = transactionDetails.buildShareMessage(
        view.getResources()
    )

    return if (shareMessage == null)
      Single.error<String>(
          UnsupportedOperationException("This case is not handled yet")
      )
    else
      Single.just(shareMessage)
  }

  private fun createToggleObserver(analytics: AnalyticsTracker): SwallowingSingleObserver<Transaction> {
    return ToggleSubscriber(analytics)
  }

  /**
   * Relies on the formatter putting the minus sign first, e.g. "-$12.50" is negative and "$12.50"
   * is not.
   */
  private fun isNegativeAmount(amount: String): Boolean {
    return amount.startsWith("-")
  }

  /**
   * Subscribed on every onAttach, and the disposable goes into the composite. distinctUntilChanged
   * drops repeated flags, and the isShareEnabled checks mean the view is only touched when its
   * state actually differs.
   */
  private fun observeEmailReceiptState() {
    emailReceiptSubject.distinctUntilChanged().subscribeOn(ioScheduler).observeOn(uiScheduler)
        .subscribe(object : SwallowingObserver<Boolean>(analytics) {
          override fun onNext(isEmailReceipt: Boolean) {
            val view = view ?: return

            if (!view.isShareEnabled() && isEmailReceipt) {
              view.enableShare()
            } else if (view.isShareEnabled() && !isEmailReceipt) {
              view.disableShare()
            }
          }

          override fun onSubscribe(d: Disposable) {
            addToComposite(d)
          }
        })
  }

  /**
   * The first field of the pair is the header list and the second is the body list. Example: with
   * headerItems empty and a three-item header arriving, all three are added and sent through
   * showMoreItems; the next header is diffed against those three. An empty first payload leaves
   * the list empty, so the next load is again shown in full.
   */
  private fun applyItems(pair: Pair<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>>) {
    val header = pair.first
    if (headerItems.isEmpty()) {
      headerItems.addAll(header)
      view?.showMoreItems(header)
    } else {
      view?.let {
        headerDiffer.applyDiff(headerItems, header, it.getPagingData())
      }
    }

    val body = pair.second
    if (bodyItems.isEmpty()) {
      bodyItems.addAll(body)
      view?.showItemList(body)
    } else {
      view?.let {
        bodyDiffer.applyDiff(bodyItems, body, it.getMoreData())
      }
    }
  }

  private fun createDirectionUpdater(): Consumer<TransactionDetails> {
    return Consumer<TransactionDetails> { this.showTransactionDirection(it) }
  }

  /**
   * Nothing is shown when the details carry no transaction. Otherwise the formatted amount's
   * leading sign picks between the going-out and going-in strings.
   */
  private fun showTransactionDirection(transactionDetails: TransactionDetails) {
    view?.let {
      val transaction = transactionDetails.transaction
      if (transaction != null) {
        val amount = CurrencyFormatter
            .formatAmountDetailed(
                transaction.amount, transaction.isCredit(),
                false, true, "$"
            )
        val message: String
        if (isNegativeAmount(amount)) {
          message = it.getResourceString(R.string.activity_transaction_detail_going_out)
        } else {
          message = it.getResourceString(R.string.activity_transaction_detail_going_in)
        }
        it.showLoadingMessage(message)
      }
    }
  }

  private fun createEmailReceiptHandler(): Consumer<TransactionDetails> {
    return Consumer<TransactionDetails> { this.updateEmailReceiptState(it) }
  }

  /**
   * Publishes the details before computing the flag, so a share started from now on uses this
   * transaction.
   */
  private fun updateEmailReceiptState(transactionDetails: TransactionDetails) {
    transactionDetailsSubject.onNext(transactionDetails)

    val transaction = transactionDetails.transaction

    // Priority: an email receipt enables sharing outright. Otherwise a payId disables it.
    // Otherwise payee details or a merchant group enable it. Example: no email receipt, null payId
    // and a merchant group present gives true.
    val isEmailReceipt = transaction != null && transaction.isEmailRceipt

    if (isEmailReceipt) {
      emailReceiptSubject.onNext(true)
    } else {
      val isPayee = TransactionUtils.hasPayeeDetails(transactionDetails.payeeDetails)

      val isMerchant = TransactionUtils.hasMerchantGroup(transactionDetails.transaction)

      if (transaction?.payId != null) {
        emailReceiptSubject.onNext(false)
      } else {
        emailReceiptSubject.onNext(isPayee || isMerchant)
      }
    }
  }

  /**
   * The headerItem flag chooses which list the position indexes. A position past the end is logged
   * and ignored, and item types not matched below do nothing.
   */
  override fun showFutureTransactionState(headerItem: Boolean, position: Int) {
    val view = view ?: return
    val selectedItem: BaseItem<*, *>
    if (headerItem) {
      selectedItem = if (position > headerItems.size - 1) {
        timber.log.Timber.e("onClickItem() header position clicked " + position
            + " > " + (headerItems.size - 1))
        return
      } else {
        headerItems[position]
      }
    } else {
      selectedItem = if (position > bodyItems.size - 1) {
        timber.log.Timber.e("onClickItem() body position clicked " + position
            + " > " + (bodyItems.size - 1))
        return
      } else {
        bodyItems[position]
      }
    }

    // Both category item types track EditCategoryAction, but only CategoryEditInformationItem
    // opens the editor; the date variant just shows a notice.
    if (selectedItem is MerchantLocationItem) {

      view.showNotice(selectedItem.getMerchantName())
      analytics.trackEvent(SearchMoreMerchantAction())

    } else if (selectedItem is NotesEditInformationItem) {

      view.showUpdateNotes(selectedItem.getTransactionId())
      analytics.trackEvent(EditNotesAction())

    } else if (selectedItem is CategoryEditInformationItem) {

      view.showDetails(
          selectedItem.getTransactionId(),
          selectedItem.getCategory(),
          selectedItem.getSubCategory()
      )
      analytics.trackEvent(EditCategoryAction())

    } else if (selectedItem is CategoryDateTransactionDetailItem) {

      view.showNotice(selectedItem.getCategory() + " " + selectedItem.getSubCategory())
      analytics.trackEvent(EditCategoryAction())

    } else if (selectedItem is HeaderAttachmentItem) {
      val pView = this.view
      pView?.showItems(layoutItems)
      analytics.trackEvent(AddAttachmentAction())
    }
  }

  /**
   * Thread hops: the direction message is computed on the UI scheduler, while the email-receipt
   * update and the item mapping run on the IO scheduler. The result comes back on the UI
   * scheduler.
   */
  override fun onAttachmentsRefresh() {
    val observable = transactionDetailsModel.get()
        .observeOn(uiScheduler)
        .doOnNext(createDirectionUpdater())
        .observeOn(ioScheduler)
        .doOnNext(createEmailReceiptHandler())
        .map(layoutManager.getFeesItems(view as Context)::apply)
        .observeOn(uiScheduler)
        .doOnSubscribe { c -> addToComposite(c); view?.hideLoading(); view?.showLoadingState() }
    subscribe(observable, analytics, false, null,
        { e: Throwable ->
          view?.hideLoadingState()
          val message = errorHandler.getErrorMessage(e)
          // Wrapped service errors are shown as a warning; every other error becomes a toast.
          // Either way the loading state is hidden first.
          if (e is WrappedServiceException) {
            view?.showWarning(message)
          } else {
            view?.showToast(message)
          }
        },
        { pair: Pair<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>> ->
          if (isViewAttached) {
            view?.hideLoadingState()
            applyItems(pair)
          }
        })
  }

  /**
   * Positions index the body list returned by getItems. Out-of-range positions and non-attachment
   * items are logged as exceptions and return before any dialog is shown.
   */
  override fun deleteAttachment(position: Int) {
    if (!isViewAttached) return

    if (position > getItems().size - 1) {
      analytics.logException(InvalidParameterException(
          "position " + position + " out of " +
              (getItems().size - 1)
      ))
      return
    }

    val baseItem = getItems()[position]
    if (baseItem !is AttachmentItem) {
      analytics.logException(InvalidParameterException(
          "baseItem wrong type " + baseItem.javaClass.simpleName
      ))
      return
    }

    view?.showProgressDialog(null)
    analytics.trackEvent(DeleteAttachmentAction())
    val single = transactionDetailsModel.deleteAttachment(baseItem.attachmentId)
        .observeOn(uiScheduler)
    // The progress dialog is hidden on both outcomes. Success reloads the lists so the deleted
    // attachment disappears through the body diff.
    subscribe(single, analytics, false,
        { e: Throwable ->
          val message = errorHandler.getErrorMessage(e)
          view?.showToast(message)
          view?.hideProgressDialog()
        },
        { _: Transaction ->
          if (isViewAttached) {
            view?.hideProgressDialog()
            onAttachmentsRefresh()
          }
        })
  }

  /**
   * Returns the live body list itself, the same one the body differ mutates.
   */
  override fun getItems(): List<BaseItem<*, *>> {
    return bodyItems
  }

  /**
   * Returns false only when detached or out of range. Any other position returns true, even if the
   * item is not a toggle.
   */
  override fun canTransact(checked: Boolean, position: Int): Boolean {
    if (!isViewAttached) return false

    if (position > bodyItems.size - 1) {
      analytics.logException(InvalidParameterException(
          "position " + position + " out of boundary " + (getItems().size - 1)
      ))
      return false
    }

    val baseItem = bodyItems[position]

    if (baseItem is TaxToggleInformationItem) {
      analytics.trackEvent(ToggleTaxTagAction())
      transactionDetailsModel.addTaxTag(checked)
          .observeOn(uiScheduler)
          .subscribe(createToggleObserver(analytics))
    } else if (baseItem is InternalTransferToggleInformationItem) {
      analytics.trackEvent(ToggleInternalTransferTagAction())
      transactionDetailsModel.setAsInternalTransfer(checked)
          .observeOn(uiScheduler)
          .subscribe(createToggleObserver(analytics))
    }
    return true
  }

  /**
   * Reloads the whole screen rather than changing the progress state directly.
   */
  override fun hideProgress() {
    onAttachmentsRefresh()
  }

  /**
   * Flow: the provider prepares a file from the picker intent, its path is uploaded through the
   * model, and the local file is cleaned once that upload terminates.
   */
  override fun handleFilePickResult(contentResolver: ContentResolver, intent: Intent) {
    if (!isViewAttached) return

    view?.showProgressDialog(null)
    val observable = attachmentRepository.prepareAttachment(contentResolver, intent)
        .toObservable()
        .flatMap(object : Function<ImagePackager.AttachmentFile, Observable<Transaction>> {
          private var attachmentFilePath: String? = null

          override fun apply(attachmentFile: ImagePackager.AttachmentFile): Observable<Transaction> {
            val path = attachmentFile.path!!
            attachmentFilePath = path
            return transactionDetailsModel.addAttachment(
                path, attachmentFile.mimeType
            )
                .toObservable()
                .doOnTerminate {
                  // the picked file is a temporary copy, remove it once the upload ends
                  attachmentRepository.cleanFile(path)
                }
          }
        })
        .observeOn(uiScheduler)
    subscribe(observable, analytics, false,
        {
          if (isViewAttached) {
            view?.hideProgressDialog()
            onAttachmentsRefresh()
          }
        },
        { e: Throwable ->
          view?.hideProgressDialog()

          // Errors of this type are routed to navigateTo with their own message, falling back to a
          // fixed size text when the message is null. All other errors become a toast.
          if (e is MessageException) {
            view?.navigateTo(e.message ?: "File size exceeds max size")
          } else {
            val message = errorHandler.getErrorMessage(e)
            view?.showToast(message)
          }
        },
        null)
  }

  /**
   * When shouldShow is set and the email-receipt flag is allowed, the status is shown with empty
   * content. In every other case, share content is built from the latest details.
   */
  override fun setLoading(shouldShow: Boolean) {
    if (!isViewAttached) return

    if (shouldShow && featureFlagManager.isAllowed(FeatureFlag.EMAIL_RECEIPT.key)) {
      view?.showStatus("", shouldShow)
      view?.hideProgressDialog()

    } else {
      transactionDetailsSubject.firstOrError().flatMap(createShareContentMapper()).observeOn(uiScheduler)
          .subscribe(object : SwallowingSingleObserver<String>(analytics) {
            override fun onSuccess(shareContent: String) {
              view?.showStatus(shareContent, false)
              view?.hideProgressDialog()
            }

            override fun onError(e: Throwable) {
              super.onError(e)
              val message = errorHandler.getErrorMessage(e)
              view?.showToast(message)
              view?.hideProgressDialog()
            }

            // The disposable is handed to the progress dialog as well as the composite. The dialog
            // is hidden on both success and error.
            override fun onSubscribe(c: Disposable) {
              addToComposite(c)
              view?.showProgressDialog(null, c)
            }
          })
    }
  }

  /**
   * Hides any leftover dialog before observing the receipt flag, which may immediately enable or
   * disable share.
   */
  override fun onAttach(view: ProfileNavigationView) {
    super.onAttach(view)
    view.hideProgressDialog()
    observeEmailReceiptState()
  }

  override fun onBackPressed() {
    view?.showInfo(transactionDetailsModel.getTransactionId())
  }

  /**
   * The call action is tracked even when no phone number is given.
   */
  override fun onClickCallMerchant(merchantPhone: String?) {
    if (merchantPhone != null) {
      view?.showPrompt(merchantPhone)
    }
    analytics.trackEvent(CallMerchantAction())
  }

  override fun onClickOpenMerchantLinkUrl(linkUrl: String?) {
    if (URLUtil.isValidUrl(linkUrl)) {
      view?.openLink(linkUrl ?: "")
      analytics.trackEvent(VisitMerchantWebsiteAction())
    } else {
      view?.navigateTo("The url is not available")
    }
  }

  /**
   * Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals. Example:
   * -33.8688 and 151.2093 become "loc:-33.868800,151.209300 (address)", and a null address becomes
   * empty parentheses.
   */
  override fun showAmounts(latitude: BigDecimal?, longitude: BigDecimal?, merchantAddress: String?) {
    val data = String.format(
        Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f (%s)",
        latitude, longitude, merchantAddress ?: ""
    )
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(data)
    view?.handleIntent(intent)
    analytics.trackEvent(OpenMapMerchantAction())
  }

  override fun showTitle(tag: String) {
    if (!isViewAttached) return

    view?.showNotice(tag)
    analytics.trackEvent(SearchTagAction())
  }

  /**
   * Reloads the screen after a toggle whether it succeeded or failed, so the switch shows the
   * model's state. Both paths do nothing once the view is detached.
   */
  internal inner class ToggleSubscriber(analytics: AnalyticsTracker) : SwallowingSingleObserver<Transaction>(analytics) {

    override fun onSuccess(transaction: Transaction) {
      if (!isViewAttached) return
      onAttachmentsRefresh()
    }

    override fun onError(e: Throwable) {
      super.onError(e)
      if (!isViewAttached) return
      val message = errorHandler.getErrorMessage(e)
      view?.showToast(message)
      onAttachmentsRefresh()
    }

    override fun onSubscribe(d: Disposable) {
      addToComposite(d)
    }
  }

  companion object
}
