/*
 * Data holder wrapping one mutable environment string.
 */
package au.com.valrevan.testutils.model

data class Environment (
    var environment: String
)
