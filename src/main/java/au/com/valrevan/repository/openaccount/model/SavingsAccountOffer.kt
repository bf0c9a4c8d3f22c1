/*
 * Holds one savings account offer as parsed by Gson, with each SerializedName giving its JSON key.
 * It is Serializable so the whole offer, term links included, can be passed along as one object.
 */
package au.com.valrevan.repository.openaccount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * interestRate, read from JSON key interest, is the only property with no default value.
 */
data class SavingsAccountOffer(

    @SerializedName("interest")
    val interestRate: String,

    @SerializedName("salesPitchLine1")
    var salesPitchLine1: String? = null,

    @SerializedName("salesPitchLine2")
    var salesPitchLine2: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("productCode")
    var productCode: String? = null,

    @SerializedName("terms")
    var terms: String? = null,

    @SerializedName("termsLinks")
    var termToLinkList: List<TermToLink> = emptyList()
) : Serializable
