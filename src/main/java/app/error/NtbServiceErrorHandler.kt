package app.error

/**
 * The NTB flows read their service errors through [MacErrorHandler], which holds every NTB code
 * check they call.
 */
typealias NtbServiceErrorHandler = MacErrorHandler

typealias NtbServiceErrorHandlerImpl = MacErrorHandler
