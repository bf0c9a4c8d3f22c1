/*
 * A pair of Calendar values bounding a range, start then end.
 */
package au.com.valrevan.repository.time.model

import java.util.Calendar

data class DateRange (val start: Calendar, val end: Calendar)
