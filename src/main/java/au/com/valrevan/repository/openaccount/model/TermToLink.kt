/*
 * Pairs a key, read from JSON marker, with a link, as listed by SavingsAccountOffer.
 */
package au.com.valrevan.repository.openaccount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermToLink(

    @SerializedName("marker")
    val key: String,

    @SerializedName("link")
    val link: String
) : Serializable
