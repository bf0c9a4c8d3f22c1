package app.ntb.data

/**
 * Whether the error is the skyc-id-not-created exception.
 */
private val CancelledErrorPredicate: (Throwable) -> Boolean = { it == NtbRepositoryImpl.Companion.SkycNotCreatedException }
