package au.com.valrevan.repository.offers.model

import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer
import java.io.Serializable

/**
 * product offers.
 */
data class ProductOffer(
    val productId: String,
    val productFamily: String,
    val headline: Headline? = null,
    val disclaimers: List<String>,
    val features: List<Feature>,
    val eligibility: Boolean,
    val tnc: OfferDisclaimer?
) : Serializable
