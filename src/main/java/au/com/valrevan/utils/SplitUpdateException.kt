/*
 * Exception that carries an integer code and no message.
 */
package au.com.valrevan.utils

class SplitUpdateException : Exception {
    val code: Int

    constructor(code: Int) {
        this.code = code
    }
}
