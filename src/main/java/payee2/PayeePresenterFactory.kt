/*
 * Chooses and builds payment-form presenters from the optional payee and the npp flag given at
 * construction. Each create method first reads a Disclaimers object from the supplied
 * PreferenceStore2 under the "disclaimers" key. It picks one text field from that object and
 * passes it to the presenter it builds. A null payee selects one presenter class and a non-null
 * payee another, and the second class receives the payee itself.
 */
package payee2

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.common.PreferenceStore2
import app.error.PayIdErrorHandler
import app.payee.BankAccountPresenter
import app.payee.BillerPayeePresenter
import app.payee.BillerPayeePresenter2
import app.payee.FormPresenter
import app.payee.PayIdPresenter
import app.payee.PayIdVerificationPresenter
import app.payee.PayeeBsbPresenter
import app.payee.PayeePresenter
import app.payee.PayeePresenter2
import app.payee.PayeeEditPresenter
import app.payments.PayeeRepository
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler
import timber.log.Timber

/**
 * npp defaults to false and is read only by createNppPresenter, where it affects both the
 * presenter choice and the disclaimer field.
 */
class PayeePresenterFactory(private val payee: Payee?, private val npp :Boolean = false) {

    fun createPayeePresenter(payeeModel: PayeeRepository,
                             schedulerUi: Scheduler,
                             payeeChannelServiceErrorHandler: PayIdErrorHandler,
                             analytics: AnalyticsTracker,
                             remoteConfigProvider: PreferenceStore2): PayeePresenter {
        // Any exception from the lookup is logged at debug level and treated as no disclaimers. A
        // missing object or a missing biller field yields an empty string, so the presenter always
        // gets a non-null disclaimer.
        fun getDisclaimer() :String {
            val disclaimers :Disclaimers? = try {remoteConfigProvider.get(Disclaimers::class.java, "disclaimers")}
            catch (e: Exception) { Timber.d(e); null }
            return disclaimers?.biller ?: ""
        }

        val disclaimer = getDisclaimer()
        // run returns the newly built presenter, which is never null, so the elvis fallback is
        // reached only when payee is null.
        return payee?.run {
            BillerPayeePresenter2(this, payeeModel, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer)
        } ?: BillerPayeePresenter(payeeModel, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer)
    }

    fun createNppPresenter(payeeModel: PayeeRepository,
                                  schedulerUi: Scheduler,
                                  payeeChannelServiceErrorHandler: PayIdErrorHandler,
                                  remoteConfig: PreferenceStore2,
                                  analytics: AnalyticsTracker,
                           remoteConfigProvider: PreferenceStore2) :PayeePresenter2 {
        fun getDisclaimer() :String {
            val disclaimers :Disclaimers? = try {remoteConfigProvider.get(Disclaimers::class.java, "disclaimers")}
            catch (e: Exception) { Timber.d(e); null }

            // True reads paymentNPP and false reads npp; errors and absent values give "" as in
            // the other methods.
            return if (npp) disclaimers?.paymentNPP ?: "" else disclaimers?.npp ?: ""

        }

        val disclaimer = getDisclaimer()
        // A null payee wins over the flag: with payee null and npp true, PayIdPresenter is built,
        // yet its disclaimer still comes from paymentNPP.
        return if (payee == null) {
            PayIdPresenter(payeeModel, schedulerUi, payeeChannelServiceErrorHandler, remoteConfig, analytics, disclaimer)
        } else if (npp) {
            PayIdVerificationPresenter(payee, payeeModel, schedulerUi, payeeChannelServiceErrorHandler, remoteConfig, analytics, disclaimer)
        } else {
            PayeeEditPresenter(payee, payeeModel, schedulerUi, payeeChannelServiceErrorHandler, remoteConfig, analytics, disclaimer)
        }
    }

    fun createAccountPresenter(payeeModel: PayeeRepository,
                               schedulerUi: Scheduler,
                               payeeChannelServiceErrorHandler: PayIdErrorHandler,
                               analytics: AnalyticsTracker,
                               accountsRepository: AccountRepository,
                               remoteConfigProvider: PreferenceStore2): FormPresenter {
        fun getDisclaimer() :String {
            val disclaimers :Disclaimers? = try {remoteConfigProvider.get(Disclaimers::class.java, "disclaimers")}
            catch (e: Exception) { Timber.d(e); null }
            // Here the payee field is used, with the same empty-string fallback on errors or gaps.
            return disclaimers?.payee ?: ""
        }

        val disclaimer = getDisclaimer()

        return if (payee == null) {
            PayeeBsbPresenter(payeeModel, accountsRepository, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer)
        } else {
            BankAccountPresenter(payee, accountsRepository, payeeModel, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer)
        }
    }

}
