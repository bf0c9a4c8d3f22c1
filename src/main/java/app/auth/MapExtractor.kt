/*
 * Unwraps an Option of a string map by casting its get() result to the map type.
 */
package app.auth

import option.Option

object MapExtractor : (Option<Map<String, String>>) -> Map<String, String> {

    override fun invoke(option: Option<Map<String, String>>): Map<String, String> = option.get() as Map<String, String>

}
