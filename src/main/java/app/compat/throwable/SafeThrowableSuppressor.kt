package app.compat.throwable

import app.reflect.ThrowableSuppressionHelper

open class SafeThrowableSuppressor: ThrowableSuppressionHelper() {

	private class SdkVersionHolder {

		companion object {
			val instance = SdkVersionHolder()

			/**
			 * The reflection runs once, on first use of the holder. A missing class or field, a
			 * non-Int, or a value of zero or less gives null.
			 */
			val sdkVersion =
				try {
					Class.forName("android.os.Build\$VERSION")
						.getField("SDK_INT")[null]?.let {
							if (it is Int && it > 0) {
								return@let it
							} else {
								return@let null
							}
						}
				} catch (e: Throwable) {
					null
				}
		}
	}

	private fun isSdkAtLeast(sdk: Int): Boolean {

		val sdkVersion = SdkVersionHolder.sdkVersion

		// an SDK version that could not be read counts as new enough
		return sdkVersion == null || sdkVersion >= sdk
	}

	override fun addSuppressed(cause: Throwable, exception: Throwable) {

		// An unreadable SDK version also takes this branch.
		if (isSdkAtLeast(19)) {

			// SDK 19+ supports Throwable.addSuppressed
			cause.addSuppressed(exception)
		} else {

			// fall back to the base implementation
			super.addSuppressed(cause, exception)
		}
	}
}
