package au.com.valrevan.repository.disclaimer.model

import java.io.Serializable

/**
 * The "disclaimers" remote config: the texts shown beside each kind of payment, payee, password, PIN,
 * PayID registration and offer.
 */
data class Disclaimers(
    val password: String? = null,
    val pin: String? = null,
    val biller: String? = null,
    val payee: String? = null,
    val npp: String? = null,
    val paymentNPP: String? = null,
    val paymentBpay: String? = null,
    val paymentFundsTransfer: String? = null,
    val nppRegistration: NppRegistrationDisclaimer? = null,
    val offers: List<OfferDisclaimer>? = null
) : Serializable
