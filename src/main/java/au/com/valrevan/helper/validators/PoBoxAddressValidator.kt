/*
 * Adds one rule to the inherited address rules that rejects PO box wording. It is a
 * case-insensitive, word-bounded match, so "P.O. Box", "po box" and "Post office box" all hit, and
 * "Parcel locker" is rejected too.
 */
package au.com.valrevan.helper.validators

class PoBoxAddressValidator : AddressValidator() {

    private fun poBoxRule(): RuleItem {
        return getForbiddenCharsRule(
            Regex("(\\bPost *office +box\\b)|(\\bP\\.?O\\.? +BOX\\b)|(\\bParcel +locker\\b)", RegexOption.IGNORE_CASE),
            "PO box addresses are not accepted",
        )
    }

    override fun createRules(): List<RuleItem> {
        return super.createRules() + listOf(poBoxRule())
    }
}
