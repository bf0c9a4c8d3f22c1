/*
 * Name validator that narrows the inherited length limits to 2 to 15 characters.
 */
package au.com.valrevan.helper.validators

class FifteenCharTwoGroupRule : NameValidator() {

    override val maxLength: Int get() = 15
    override val minLength: Int get() = 2
}
