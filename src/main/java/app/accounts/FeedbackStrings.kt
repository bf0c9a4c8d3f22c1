package app.accounts

import au.com.afg.R

/**
 * String resources of the transaction feedback: the address of a merchant's logo.
 */
object FeedbackStrings {
    val logoUrl = R.string.transaction_logo_url
}
