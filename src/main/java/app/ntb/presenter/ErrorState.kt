/*
 * Lists the error states: none, a general error, or application not found.
 */
package app.ntb.presenter

enum class ErrorState {
    ERROR_STATE_NONE,
    ERROR_STATE_GENERAL_ERROR,
    ERROR_STATE_APPLICATION_NOT_FOUND
}
