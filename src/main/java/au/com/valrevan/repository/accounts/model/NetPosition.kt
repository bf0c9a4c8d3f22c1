package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Net position for assets and liabilities.
 */
data class NetPosition(
   /**
    * The net position amount.
    * */
    @SerializedName("mNetPosition")
    val netPosition: BigDecimal? = null,
   /**
    * The total assets amount.
    * */
    @SerializedName("mTotalAssets")
    val totalAssets: BigDecimal? = null,
   /**
    * The total liabilities amount.
    * */
    @SerializedName("mTotalLiabilities")
    val totalLiabilities: BigDecimal? = null,
    /**
     * Number of accounts whose balance is missing.
     * */
    @SerializedName("missingAccountBalanceCount")
    val missingAccountBalanceCount: Int = 0
): Serializable
