/*
 * Turns a status message and numeric status code into a Throwable.
 */
package app.asset

interface ExceptionConverter {

    fun convert(statusMessage: String, statusCode: Int) : Throwable
}
