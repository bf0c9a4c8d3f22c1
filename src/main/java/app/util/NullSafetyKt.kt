package app.util

/**
 * Runs block with both values only when neither is null, and returns its result; otherwise null.
 */
inline fun <A : Any, B : Any, R> ifBothNotNull(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
