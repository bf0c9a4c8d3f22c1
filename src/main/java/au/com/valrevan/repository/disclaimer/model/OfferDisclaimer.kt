/*
 * Serializable disclaimer for one product family: its text plus links, which default to none.
 */
package au.com.valrevan.repository.disclaimer.model

import java.io.Serializable
import support.CollectionUtils

data class OfferDisclaimer(val productFamily: String, val text: String, val links: List<DisclaimerLink> = CollectionUtils.emptyList()) : Serializable
