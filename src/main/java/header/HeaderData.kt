/*
 * Serializable value holding a single header label, with equality and copy based on that label.
 */
package header

import java.io.Serializable

data class HeaderData(
        val label: String)
    : Serializable
