/*
 * Name validator that narrows the inherited length limits to 1 to 15 characters.
 */
package au.com.valrevan.helper.validators

class FifteenCharOneGroupRule : NameValidator() {

    override val maxLength: Int get() = 15
    override val minLength: Int get() = 1
}
