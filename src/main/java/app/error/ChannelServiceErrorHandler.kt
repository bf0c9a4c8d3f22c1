package app.error

/**
 * The channel services' errors have no business-code table of their own; they read through the
 * default handler.
 */
typealias ChannelServiceErrorHandler = DefaultErrorHandler
