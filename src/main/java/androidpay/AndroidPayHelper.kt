/*
 * Turns Google Pay result data into text for display: decodeBase64 turns a Base64 payload into a
 * UTF-8 string, parseLastFourDigits reads the last card digits from a JSON string with Gson, and
 * maskCardNumber labels those digits by card network. The two action keys are resolved once, when
 * the object is first used, and maskCardNumber picks the network by matching against them.
 */
package androidpay

import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import app.cards2.InAppCardRepository
import java.io.UnsupportedEncodingException

object AndroidPayHelper {
    /**
     * Computed from the same package string as mastercardActionKey; maskCardNumber compares the
     * incoming action against these two values in order, so if both were equal the Visa branch
     * would win.
     */
    private val visaActionKey = InAppCardRepository.getA2aAction("au.com.afg")
    private val mastercardActionKey = InAppCardRepository.getActivateTokenAction("au.com.afg")

    fun decodeBase64(encodedString: String): String? {
        val decodedData = Base64.decode(encodedString, Base64.DEFAULT)
        return try {
            String(decodedData, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            Timber.tag(" AndroidPayHelper").d(e)
            null
        }
    }

    /**
     * Expects only the trailing digits, e.g. "1234" with the Visa action gives "Visa XXXX-1234";
     * any action matching neither key throws IllegalArgumentException naming both keys.
     */
    fun maskCardNumber(cardNumber: String, androidPayAction: String): String {
        return when (androidPayAction) {
            visaActionKey -> "Visa XXXX-$cardNumber"
            mastercardActionKey -> "MasterCard XXXX-$cardNumber"
            else -> {
                throw IllegalArgumentException("Not a valid action type - $androidPayAction != $visaActionKey or $mastercardActionKey")
            }
        }
    }

    /*
        Parse the last four digits. You will receive either panLast4 OR accountPanSuffix value in the result intent
     */
    fun parseLastFourDigits(json: String): String {
        try {
            val gson = GsonBuilder().create()
            // A null parse result becomes a RuntimeException instead of a null return.
            val googlePayCardData = gson.fromJson(json, GooglePayCardData::class.java)
                ?: throw RuntimeException("Card number not present in Google pay intent data")
            return googlePayCardData.getLastFourDigits()
                ?: throw RuntimeException("Card last 4 digits number not present in Google pay intent data")
        } catch (e: Exception) {
            // Every failure here, including the two RuntimeExceptions above and Gson parse errors,
            // is wrapped again, so callers get a RuntimeException whose cause holds the real
            // error.
            throw RuntimeException(e)
        }
    }

    /**
     * Filled by Gson through the SerializedName keys, so the JSON field names must match those
     * strings exactly.
     */
    private class GooglePayCardData {
        @SerializedName("panLast4")
        private var panLast4: String? = null
        @SerializedName("accountPanSuffix")
        private var accountPanSuffix: String? = null

        fun getLastFourDigits(): String? {
            // panLast4 wins when both are set, e.g. {"accountPanSuffix":"9876"} gives "9876", and
            // null is returned when neither is present.
            return panLast4 ?: accountPanSuffix
        }
    }
}
