/*
 * Splits a search string into space-separated terms and, for text containing every term, reports
 * where each term first appears.
 */
package app.search

class SearchQuery(search: String) {
    private val terms: List<String>

    init {
        terms = search.trim()
            .split(" ")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    fun findMatchRanges(text: String): List<Pair<Int, Int>> {
        val all = mutableListOf<Pair<Int, Int>>()
        // Example: terms "foo bar" on "Bar foo" give [(4,7), (0,3)] in term order. This check
        // keeps indexOf from returning -1, and a missing term gives an empty list.
        if (matchesQuery(text)) {
            terms.forEach { term ->
                val start = text.indexOf(term, 0, ignoreCase = true)
                val end = start + term.length
                all.add(start to end)
            }
        }
        return all.toList()
    }

    fun hasTerms(): Boolean {
        return terms.isNotEmpty()
    }

    fun matchesQuery(text: String): Boolean {
        return allTermsMatch(text, terms)
    }
}
