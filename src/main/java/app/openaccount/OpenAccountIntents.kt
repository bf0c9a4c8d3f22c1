package app.openaccount

import android.content.Intent
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import au.com.valrevan.repository.openaccount.model.doesAccountHolderHoldsTfn
import au.com.valrevan.repository.openaccount.model.doesSecondaryAccountHolderHoldsTfn

/** Attach the current account/offer as intent extras when they are present. */
internal fun Intent.putAccountExtras(acc: NewAccount?, off: SavingsAccountOffer?) {
    // The key must match the one read in OpenAccountNavigator. A null account adds no extra at
    // all.
    acc?.let { putExtra("ACCOUNT_DATA", it) }
    // Same for the offer. Both extras can be present at once, and the next screen reads each one
    // independently.
    off?.let { putExtra("OFFER_DATA", it) }
}

/** No account has been picked to copy from yet. */
internal fun NewAccount.isNewAccount(): Boolean = copyAccount == null

/** The primary holder has given neither a TFN, a tax code nor agreed to go without one. */
internal fun NewAccount.needsPrimaryTfn(): Boolean =
    !copyAccount.doesAccountHolderHoldsTfn() && tfnPrimaryHolder == null &&
            !primaryAccountHolderAgreedNoTfn && taxCodePrimaryHolder == null

/** As [needsPrimaryTfn], for the second holder of a joint account. */
internal fun NewAccount.needsSecondaryTfn(): Boolean =
    joint && !copyAccount.doesSecondaryAccountHolderHoldsTfn() && tfnSecondaryHolder == null &&
            !secondaryAccountHolderAgreedNoTfn && taxCodeSecondaryHolder == null
