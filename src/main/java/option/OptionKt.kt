/*
 * Wraps a nullable value as None for null, otherwise as Some.
 */
package option

fun <T : Any> option(value: T?): Option<T> = when (value) {
    null -> None
    else -> Some(value)
}

/**
 * Extension form of [option].
 */
@JvmName("optionOf")
fun <T : Any> T?.option(): Option<T> = option(this)
