/*
 * Defines what a dashboard presenter can ask of its screen: replacing or diffing the item list,
 * switching loading, error, empty and offline states, showing dialogs, snackbars and sheets, and
 * launching other screens through intents. Because it also extends BaseItemUpdateListener,
 * ItemDiffer.Callback and BiometricAuthenticatorCallback, one view implementation receives full
 * list replacements, per-position change notices, diff results and biometric outcomes. Several
 * methods declare default arguments; Kotlin forbids overriding functions from redeclaring them, so
 * the values written here are what every call omitting that argument gets.
 */
package app.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.list.diff.ItemDiffer
import app.sheet.mapping.BottomSheetItemModel
import app.travel.TravelCurrencyDetail
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.widget.ToastHelper
import biometric.BiometricAuthenticatorCallback
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import io.reactivex.disposables.Disposable

interface DashboardView : MvpView, BaseItemUpdateListener, ItemDiffer.Callback<BaseItem<*, *>>, BiometricAuthenticatorCallback {

  fun updateContent(items: List<BaseItem<*, *>>)
  fun showMainContent()
  fun showNotice(message: String)
  fun hideNotice()
  fun showError()
  fun showSuccess()
  fun showStatementDetails(currentStatement: AccountStatementList,
                           itemTitle: String,
                           anchor: View?)
  fun hideContentArea()
  fun showEmptyState()
  fun showCards(cards: List<Card>)
  fun showCardTransition(cardAnchor: View, profileAnchor: View)
  fun showRetryButton()
  fun showNoData()
  fun showAlert(promoTitle: String)
  fun showLoading()
  fun hideLoading()
  /**
   * Called with no argument, moveToDashboard is true.
   */
  fun showWhatsNew(moveToDashboard: Boolean = true)
  fun showOnboarding()
  fun refreshList()
  fun hideDashboardContent()
  fun showDivider()
  fun showTransactions()
  fun showImage(image: Bitmap)
  fun showDashboardContent()
  fun showNoNetwork()
  fun showErrorSnackBar(message: String? = null)
  fun showToast(messageId: String)

  /**
   * showError is a nullable Boolean defaulting to false, so implementations must also handle an
   * explicit null.
   */
  fun showLogoutError(showError: Boolean? = false)

  fun callIntentOpenAttachment(rawDocument: String, filename: String)

  fun showPaymentReceipt(payment: PaymentRequest)

  fun showEmptyView()
  fun showSettings()
  fun hideSettings()
  fun showStats(nodeIndex: Node, stats: Stats)
  fun showAnnouncement(post: AnnouncementDto)

  fun showPaymentConfirmation(request: PaymentRequest)

  /**
   * Omitting btnText and type passes null and ToastHelper.ToastType.INFO.
   */
  fun showSnackBarMessage(text: String, btnText: String? = null, type: ToastHelper.ToastType = ToastHelper.ToastType.INFO)
  fun showAttachments(attachments: List<BottomSheetItemModel>)
  fun showPaymentStatus(payment: PaymentRequest, position: Int)
  fun showRetry()
  fun showPasswordChangeError(message: String)
  fun hideOptions()
  fun hideDetails()
  fun showDetails(accountName: String)

  fun showAccountItem(new: TravelCurrencyDetail, anchor: View)
  fun showSwipeRefresh()
  fun setAccountsVisible(visible: Boolean)
  fun showAccountsEmpty()
  fun showProfile(currentAnchor: View)
  fun startIntent(intent: Intent)
  fun setToolbarVisible(showToolbar: Boolean)
  fun showEmptyAccounts()
  fun setTitleVisible(accountName: String, show: Boolean)
  fun onEmptyState()
  fun showAccountOptions()
  fun hidePaymentDetails()

  fun hideRefresh()
  /**
   * Both parameters are java.util.ArrayList, so callers must pass that concrete type rather than
   * any List.
   */
  fun showAccountOrder(
      travelCurrenciesList: java.util.ArrayList<AccountOrderItemDto>,
      accountGroupItemDto: java.util.ArrayList<AccountGroupItemDto>
  )

  fun showOfflineState()
  /**
   * message may be null and the vararg may receive zero Disposables, arriving as an empty array.
   */
  fun showProgressDialog(message: String?, vararg anchor: Disposable)


  fun getPaddingTop(): Int
  fun startDetailsActivity(intent: Intent)
  fun showLabel(text: String)
  fun openNewAccount()

  /**
   * Both host accessors here return nullable types, so callers must check for null before using
   * the Activity or Context.
   */
  fun getHostActivity(): Activity?
  fun showTitle(guest: String)
  fun getContext(): Context?
  fun dismissDialog()
  /**
   * triggerOnCompletion is false when the caller omits it.
   */
  fun startBiometric(triggerOnCompletion: Boolean = false)
  fun hideKeyboard()
  fun startActivityForIntent(intent: Intent)
  fun hideProgressDialog()
  fun showAccountMenu(item: Account, anchor: View)
  fun showAccountList()
  fun navigateBack()
  fun setRefreshEnabled(enable: Boolean)
  fun showCardsEmpty()
  fun hideAnnouncement()
  fun setBadgeCount(count: Int)
  fun setLoadingVisible(visible : Boolean)

  fun isActive(): Boolean

  fun startNewActivity(intent : Intent)

  fun startTransferActivity(intent: Intent)

  fun showItemsAt(position: Int, items: ArrayList<BottomSheetItemModel>, title: String)

  fun autoSwipeItem(count : Int)

  /**
   * sharedElements may be empty; the views arrive as an array in call order.
   */
  fun startSharedElementIntent(intentToOpenDetails: Intent, vararg sharedElements: View)
}
