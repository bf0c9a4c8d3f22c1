/*
 * Decides which of three cards represents a transaction: a merchant logo image, a card with
 * initials, or a category icon. bindLogo hides all three, then picks by priority: a remote logo
 * URL loaded with Picasso, the BPAY drawable, the category icon for internal transfers, payee
 * initials, initials of the destination account name, and otherwise the category icon. A failed
 * logo load falls back to the category icon, so the visible card can change after the image
 * request finishes.
 */
package app.util

import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.budget.category.TransactionUtils
import app.common.initialLetters
import au.com.afg.R
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import com.squareup.picasso.Picasso
import ui.image.loadWithCallbacks

object TransactionLogoBinder {

    fun hideCards(
            cvImgCategory: CardView,
            cvLogoInitials: CardView,
            cvMerchantLogo: CardView) {

        cvImgCategory.hide()
        cvLogoInitials.hide()
        cvMerchantLogo.hide()
    }

    fun showCategory(
            transaction: Transaction,
            imgCategory: ImageView,
            cvImgCategory: CardView,
            cvLogoInitials: CardView,
            cvMerchantLogo: CardView,
            elevation: Boolean,
            forceElevation: Boolean) {

        imgCategory.setImageResource(
                TransactionUtils.getCategoryId(transaction.categories)
        )
        cvImgCategory.show()
        cvLogoInitials.hide()
        cvMerchantLogo.hide()

        // With elevation and forceElevation both true, all three cards lose their elevation. With
        // elevation alone, each card gets 5 dp of card elevation. With elevation false, only the
        // category card is zeroed. Every call in this object passes elevation as true.
        if (elevation) {
            if (forceElevation) {
                cvImgCategory.elevation = 0f
                cvLogoInitials.elevation = 0f
                cvMerchantLogo.elevation = 0f
            } else {
                val elevation = ViewUtils.dpToPx(5)
                cvImgCategory.cardElevation = elevation
                cvLogoInitials.cardElevation = elevation
                cvMerchantLogo.cardElevation = elevation
            }
        } else {
            cvImgCategory.elevation = 0f
        }
    }

    fun bindLogo(
            transaction: Transaction,
            environment: String,
            cvMerchantLogo: CardView,
            imgLogo: ImageView,
            cvLogoInitials: CardView,
            logoInitials: TextView,
            cvImgCategory: CardView,
            imgCategory: ImageView,
            resources: Resources,
            forceElevation: Boolean) {

        // Hiding everything first lets each branch below show only the card it wants. Otherwise a
        // card shown by an earlier bind on the same views would stay visible.
        hideCards(cvImgCategory, cvLogoInitials, cvMerchantLogo)

        val logoURL = transaction.makeLogoURL(environment, resources)
        when {

            logoURL.isNullOrEmpty().not() -> {
                cvMerchantLogo.show()

                // The first callback keeps the logo card shown. The trailing one hides it and
                // shows the category icon instead, so a logo that fails to load still leaves an
                // icon in place.
                Picasso.get().load(transaction.makeLogoURL(environment, resources))
                        .loadWithCallbacks(imgLogo,
                                {
                                    cvMerchantLogo.show()
                                }
                        ) {
                            cvMerchantLogo.hide()
                            showCategory(
                                    transaction,
                                    imgCategory,
                                    cvImgCategory,
                                    cvLogoInitials,
                                    cvMerchantLogo,
                                    true,
                                    forceElevation)
                        }
            }

            // Reached only when there is no logo URL. BPAY transactions then get a bundled
            // drawable in the logo card.
            transaction.isBPayTransaction() -> {
                imgLogo.setImageResource(R.drawable.ic_one_ui_bpay_32)
                cvMerchantLogo.show()
            }

            // Internal transfers show the category icon even when payee initials exist, because
            // this branch is checked first.
            transaction.isInternalTransfer -> {
                showCategory(
                        transaction,
                        imgCategory,
                        cvImgCategory,
                        cvLogoInitials,
                        cvMerchantLogo,
                        true,
                        forceElevation)
            }
            transaction.payeeNameInitials.isNullOrEmpty().not() -> {
                logoInitials.text = transaction.payeeNameInitials
                cvLogoInitials.show()
            }
            // Used only when there are no payee initials. The initials come from the account name
            // through initialLetters.
            transaction.toAccountName.isNullOrEmpty().not() -> {
                logoInitials.text = transaction.toAccountName?.initialLetters()
                cvLogoInitials.show()
            }
            else -> {
                showCategory(
                        transaction,
                        imgCategory,
                        cvImgCategory,
                        cvLogoInitials,
                        cvMerchantLogo,
                        true,
                        forceElevation)
            }
        }
    }
}
