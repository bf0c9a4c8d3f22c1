/*
 * Reformats a date string from the fixed offset pattern into the desired pattern.
 */
package app.time

import app.util.FormatUtils

fun String.formatDate(desiredFormat: String) = FormatUtils.convertDateFormat(this, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", desiredFormat)
