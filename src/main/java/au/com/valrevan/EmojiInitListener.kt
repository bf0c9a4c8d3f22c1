/*
 * Reports the outcome of EmojiCompat initialization to Timber, logging an error on failure and a
 * debug message on success.
 */
package au.com.valrevan

internal class EmojiInitListener : androidx.emoji.text.EmojiCompat.InitCallback() {

    override fun onFailed(throwable: Throwable) {
        timber.log.Timber.tag("MBankingApplication").e(throwable)
    }

    override fun onInitialized() {
        timber.log.Timber.tag("MBankingApplication").d("EmojiCompat initialized")
    }

}
