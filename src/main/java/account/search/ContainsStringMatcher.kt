/*
 * Supplies TokenMatcher's per-token check as a case-sensitive substring test.
 */
package account.search

class ContainsStringMatcher : TokenMatcher() {
    override fun matchToken(string: String, filter: String): Boolean =
        string.contains(filter)
}
