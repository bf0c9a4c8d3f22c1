/*
 * Defines the calls a presenter makes on the receipt screen: progress display, capturing and
 * sharing the receipt, opening a store page and rendering a UiState. HasActivityLauncher supplies
 * the activityLauncher that the implementation uses to start the direct debit screen.
 */
package accountselector

import android.content.res.Resources
import android.graphics.Bitmap
import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import java.io.File

interface PaymentReceiptView : MvpView, HasActivityLauncher {
    /**
     * A Fragment implementation already provides this through its own getResources.
     */
    fun getResources(): Resources

    fun showProgressBar()
    fun hideProgressBar()
    /**
     * Nullable because the receipt view may not be present to capture.
     */
    fun captureReceiptBitmap(): Bitmap?
    fun shareReceipt(receipt: String, file: File)
    fun launchPackage(packageName: String)
    fun showReceipt(uiState: UiState)

    /**
     * Holds display-ready text for one receipt. The fragment substitutes a default only for
     * amount; the direct debit tile appears only when toAccount is non-null and
     * shouldShowDdSetupTile is true.
     */
    data class UiState(
        val amount: String?,
        val isDualAuth: Boolean,
        val description: String?,
        val fromAccountName: String?,
        val fromAccountNumber: String?,
        val toAccountName: String?,
        val toAccountNumber: String?,
        val eft: String?,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val endToEndId: String?,
        val paymentType: String?,
        val receiptNumber: String?,
        val showAuthenticatorCard: Boolean,
        val toAccount: Account?,
        val shouldShowDdSetupTile: Boolean
    )
}
