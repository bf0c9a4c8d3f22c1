/*
 * Gives the first rule's error from a sorted failed-rules list, or null when the list is empty.
 */
package au.com.valrevan.helper.validators

fun List<AdvancedStringValidator.RuleItem>.firstError() = firstOrNull()?.error
