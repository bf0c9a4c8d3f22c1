/*
 * Holds the parts of a borrower's name as Gson-serialisable fields.
 */
package au.com.valrevan.repository.cards.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Borrower(@SerializedName("mTitle") var title: String? = null,
                    @SerializedName("mFirstName") var firstName: String? = null,
                    @SerializedName("mMiddleName") var middleName: String? = null,
                    @SerializedName("mLastName") var lastName: String? = null)
    : Serializable
