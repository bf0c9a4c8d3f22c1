/*
 * Chooses the next Open Savings Account screen from the state of the account, and passes the
 * account and offer forward as intent extras. The constructor reads both values back from the
 * incoming bundle under the same keys that putAccountExtras writes. Both public intent methods go
 * through intentFor. nicknameIntent always targets the nickname screen.
 */
package app.openaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.valrevan.openaccount.view.activity.OpenAccountEnterNicknameActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountEnterTfnActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountPickAccountToCopyActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountTncActivity
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer

/**
 * Decides which Open Savings Account screen to open next.
 */
class OpenAccountNavigator(bundle: Bundle?) {

    /**
     * These stay null when the bundle is null or lacks the key; a value of another type under the
     * key fails the cast.
     */
    val offer: SavingsAccountOffer? =
        bundle?.getSerializable("OFFER_DATA") as SavingsAccountOffer?

    val account: NewAccount? =
        bundle?.getSerializable("ACCOUNT_DATA") as NewAccount?

    /** Returns null when none of these screens is needed. */
    private fun intentFor(c: Context, acc: NewAccount?, off: SavingsAccountOffer?): Intent? {
        // The branches are checked in order, so the secondary holder's TFN is asked for only after
        // the primary holder's is settled. Extras are attached only when some branch yields an
        // intent.
        val intent: Intent? = when {
            acc == null -> OpenAccountTncActivity.createIntent(c)
            acc.isNewAccount() -> OpenAccountPickAccountToCopyActivity.createIntent(c)
            acc.needsPrimaryTfn() -> OpenAccountEnterTfnActivity.createIntent(c, true)
            acc.needsSecondaryTfn() -> OpenAccountEnterTfnActivity.createIntent(c, false)
            else -> null
        }
        intent?.putAccountExtras(acc, off)
        return intent
    }

    fun intentForAccount(ct: Context, acc: NewAccount?): Intent? = intentFor(ct, acc, null)

    /**
     * Because the account is null, this always returns the terms screen intent, carrying only the
     * offer.
     */
    fun intentForOffer(ct: Context, off: SavingsAccountOffer?): Intent? = intentFor(ct, null, off)

    fun nicknameIntent(ct: Context, acc: NewAccount?): Intent =
        OpenAccountEnterNicknameActivity.newIntent(ct).also { it.putAccountExtras(acc, null) }

    companion object
}
