package au.com.valrevan

/**
 * Only logs the load failure or success of EmojiCompat. Neither outcome changes startup.
 */
internal class EmojiInitListener : b0.a_2.d_2() {

    override fun a(throwable: Throwable) {
        c40.a_2.a.s("MBankingApplication").d(throwable)
    }

    override fun b() {
        c40.a_2.a.s("MBankingApplication").a("EmojiCompat initialized")
    }

}
