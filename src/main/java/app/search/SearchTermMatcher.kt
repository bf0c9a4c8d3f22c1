/*
 * Case-insensitive check that the text contains every term, so an empty term list matches any
 * text.
 */
package app.search

fun allTermsMatch(text: String, terms: List<String>): Boolean {
    return matchesEveryTerm(text, terms)
}

private fun matchesEveryTerm(text: String, terms: List<String>): Boolean {
    return terms.filter { term ->
        text.contains(term, ignoreCase = true)
    }.size == terms.size
}
