package app.ntb.data

/**
 * Whether the error is the skyc-id-not-created exception.
 */
internal val CancelledErrorPredicate: (Throwable) -> Boolean = { it == NtbRepository2.Companion.SkycNotCreatedException }
