/*
 * Name validator that narrows the inherited length limits to 2 to 25 characters.
 */
package au.com.valrevan.helper.validators

class TwentyFiveCharTwoGroupRule : NameValidator() {

    override val maxLength: Int get() = 25
    override val minLength: Int get() = 2
}
