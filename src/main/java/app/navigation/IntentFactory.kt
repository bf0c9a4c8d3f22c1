package app.navigation

import android.content.Intent
import app.accounts.isWealthAccount
import app.alerts2.NavigationFlow
import au.com.valrevan.navigator.model.NewAccountDetails
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.ntb.model.NtbApplication
import com.valrevan.service.api.announcement.model.AnnouncementDto
import java.io.Serializable

/**
 * Builds the intents of the app's screens by class name, so callers need no context; each one
 * carries the extras that its screen reads.
 */
class IntentFactory {

    /** What the account info screen is opened with, under "intent_data". */
    data class AccountInfoIntentData(
        val account: Account,
        val openEditNickname: Boolean = false,
        val scrollToRepaymentInfo: Boolean = false,
        val shouldOpenMaturityInfo: Boolean = false,
        val fromNotification: Boolean = false
    ) : Serializable

    private fun screen(className: String): Intent = Intent().setClassName(PACKAGE, className)

    fun createDashboardIntent(): Intent = screen("au.com.valrevan.dashboard.view.activity.DashboardActivity")

    fun createBankingIntent(): Intent = createDashboardIntent()

    fun createNavigatorIntent(): Intent = createDashboardIntent()

    fun createLandingIntent(): Intent = screen("au.com.valrevan.launch.view.activity.WelcomeActivity")

    fun createLaunchIntent(): Intent = screen("au.com.valrevan.launch.view.activity.SplashActivity")

    /** A wealth account opens the wealth screen (portfolio, holdings, balance history); any other the account details. */
    fun createAccountDetailsIntent(account: Account): Intent =
        screen(if (account.isWealthAccount()) "au.com.valrevan.banking.wealth.view.activity.WealthAccountDetailsActivity"
            else "au.com.valrevan.accountv2.view.activity.AccountDetailsActivity").putExtra("account", account)

    fun createAccountInfoIntent(account: Account, fromNotification: Boolean = false): Intent =
        screen("au.com.valrevan.accountv2.view.activity.AccountInfoActivity")
            .putExtra("intent_data", AccountInfoIntentData(account, fromNotification = fromNotification))

    fun createActivateCardIntent(card: Card): Intent =
        screen("au.com.valrevan.cards.view.activity.ActivateCardActivity").putExtra("card_details", card)

    fun createCardDetailsIntent(cardId: String): Intent =
        screen("au.com.valrevan.cards.view.activity.CardDetailsActivity").putExtra("cardId", cardId)

    fun createDetailsIntent(id: String): Intent = createCardDetailsIntent(id)

    fun createCardsListIntent(): Intent = screen("au.com.valrevan.cards.view.activity.CardsListActivity")

    fun createAndroidPayIntent(): Intent = screen("au.com.valrevan.cards.view.activity.AndroidPayActivity")

    fun createAddToAndroidPayTransparentIntent(): Intent =
        screen("au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity")

    fun createAddEditBudgetIntent(budget: Budget?, isNewBudget: Boolean): Intent {
        val intent = screen("au.com.valrevan.budget.view.activity.AddEditBudgetActivity")
        budget?.let { intent.putExtra("budget", it) }
        return intent.putExtra("is_new_budget", isNewBudget)
    }

    fun createModifyBudgetIntent(): Intent = screen("au.com.valrevan.budget.view.activity.ModifyBudgetActivity")

    /** The catalogue screen is not in this tree; its intent names it for the module that holds it. */
    fun createCatalogueIntent(isRouted: Boolean): Intent =
        screen("au.com.valrevan.marketplace.catalogue.view.activity.CatalogueActivity")

    fun createChooseProductTypeIntent(): Intent =
        screen("au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity")

    fun createNtbApplicationIntent(application: NtbApplication? = null): Intent {
        val intent = screen("au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity")
        application?.let { intent.putExtra("application", it) }
        return intent
    }

    fun createIndividualApplicationIntent(): Intent = createNtbApplicationIntent()

    fun createBosApplicationIntent(application: NtbApplication? = null): Intent {
        val intent = screen("au.com.valrevan.banking.bos.view.activity.BosApplicationActivity")
        application?.let { intent.putExtra("application", it) }
        return intent
    }

    fun createEntityApplicationIntent(): Intent = createBosApplicationIntent()

    fun createResumeApplicationIntent(): Intent =
        screen("au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity")

    fun createExistingCustomerApplicationIntent(applicationId: String): Intent =
        screen("au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity")
            .putExtra("applicationId", applicationId)

    fun createOffsetApplicationIntent(applicationId: String): Intent =
        screen("au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity")
            .putExtra("offset_application_id", applicationId)

    fun createOfferFormIntent(): Intent = screen("au.com.valrevan.banking.offers.view.activity.OffersActivity")

    fun createOffersPendingIntent(): Intent =
        createOfferFormIntent().putExtra("FLOW_TYPE", NavigationFlow.ALERT_FLOW_PENDING_202)

    /** A submitted application waits for approval; otherwise the new account's details are shown. */
    fun createOffersAlertIntent(
        applicationId: String?,
        bsb: String?,
        accountNumber: String?,
        productId: String?,
        submitted: Boolean
    ): Intent {
        if (submitted) return createOffersPendingIntent()
        return createCmaAccountDetailsIntent(applicationId, bsb, accountNumber, productId)
    }

    fun createCmaAccountDetailsIntent(
        resourceId: String?,
        bsb: String? = null,
        accountNumber: String? = null,
        productId: String? = null
    ): Intent = createOfferFormIntent()
        .putExtra("FLOW_TYPE", NavigationFlow.ALERT_FLOW)
        .putExtra("ACCOUNT_DATA", NewAccountDetails(resourceId, bsb, accountNumber = accountNumber, productId = productId))

    fun createPaymentV2Intent(): Intent = screen("au.com.valrevan.banking.payments.view.activity.PaymentV2Activity")

    fun createContactUsIntent(category: ProductCategory): Intent =
        screen("au.com.valrevan.banking.contactus.view.activity.ContactUsActivity").putExtra("preselected_page", category)

    fun createManagePayIdIntent(): Intent = screen("au.com.valrevan.banking.npp.view.activity.ManagePayIdActivity")

    fun createEditAccountNamesIntent(): Intent = screen("au.com.valrevan.ui.Accounts.view.activity.EditAccountNamesActivity")

    fun createDashboardManagementIntent(): Intent = screen("au.com.valrevan.dashboard.view.activity.DashboardManagementActivity")

    fun createAccountsGroupingIntent(): Intent = screen("au.com.valrevan.account.view.activity.AccountsGroupingActivity")

    fun createSelectQuickBalanceIntent(): Intent = screen("au.com.valrevan.ui.Accounts.view.activity.SelectQuickBalanceActivity")

    fun createMedalliaFeedbackIntent(): Intent =
        screen("au.com.valrevan.feedback.view.activity.MedalliaFeedbackActivity")

    fun getConnectedDevicesIntent(): Intent =
        screen("au.com.valrevan.banking.securitysettings.view.activity.ConnectedDevicesActivity")

    fun createSecuritySettingsIntent(): Intent =
        screen("au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivity")

    fun createSettingsIntent(): Intent = screen("au.com.valrevan.banking.settings.view.activity.SettingsActivity")

    fun createTncIntent(announcement: AnnouncementDto): Intent =
        screen("au.com.valrevan.ui.tnc.view.activity.TncActivity").putExtra("tnc", announcement)

    fun createTripPlannerIntent(): Intent = screen("au.com.valrevan.banking.trip.view.activity.TripPlannerActivity")

    fun createWallpaperPickerIntent(): Intent =
        screen("au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity")

    fun createWhatsNewIntent(onlyUnseen: Boolean): Intent =
        screen("au.com.valrevan.whatsnew.view.activity.WhatsNewActivity").putExtra("only_unseen_whats_new", onlyUnseen)

    companion object {
        private const val PACKAGE = "au.com.afg"
    }
}
