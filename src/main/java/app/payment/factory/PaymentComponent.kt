/*
 * Declares member-injection entry points for the payment screens, one inject overload per target
 * type, so a dependency-injection component can fill their injected fields.
 */
package app.payment.factory

import accountselector.AccountSelectorFragment
import accountselector.AttachmentFragment
import accountselector.CrnEntryFragment
import accountselector.CreditCardRepaymentFragment
import accountselector.EftFragment
import accountselector.FeedbackFragment
import accountselector.PayeeSelectorFragment
import accountselector.PaymentConfirmFragment
import accountselector.PaymentReceiptFragment
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity

interface PaymentComponent {
    fun inject(fragment: FeedbackFragment)
    fun inject(fragment: PaymentConfirmFragment)
    fun inject(fragment : CreditCardRepaymentFragment)
    fun inject(fragment: PaymentReceiptFragment)
    fun inject(fragment: CrnEntryFragment)
    /**
     * Kotlin picks an overload by the argument's static type, so a subclass not listed here falls
     * back to the overload of a listed supertype, if there is one.
     */
    fun inject(view: PaymentV2Activity)
    fun inject(view: AccountSelectorFragment)
    fun inject(view: AttachmentFragment)
    fun inject(view: PayeeSelectorFragment)
    fun inject(view: EftFragment)
}
