package analytics

import android.os.Build

/**
 * Utility functions related to running unit tests and such
 */
object TestEnvironment {

    /**
     * True when running via robolectric. False otherwise.
     */
    fun isRobolectric(): Boolean = Build.FINGERPRINT == "robolectric"

    fun isRunningInTest(): Boolean = isCalledFromTest()

    // Finds the frame that called into this helper and reports whether the same
    // class and method show up again further down the stack.
    private fun isCalledFromTest(): Boolean {
        // The anonymous object's enclosing class and method give this helper's own names without
        // hard-coding them.
        val (testClassName: String, testMethodName: String) = object : Any() {

        }.javaClass.let { Pair(it.enclosingClass.name, it.enclosingMethod.name) }

        val stackTrace = Thread.currentThread().stackTrace
        var callerElement: StackTraceElement? = null
        var insideTestClass = false
        // Element 0 is the innermost frame, so later elements are outer callers.
        for (stackTraceElement in stackTrace) {
            if (!insideTestClass && testClassName == stackTraceElement.className && testMethodName == stackTraceElement.methodName) {
                insideTestClass = true
            } else {
                if (insideTestClass && callerElement == null) {
                    // Frames in this class are treated as this helper.
                    if (testClassName != stackTraceElement.className) {
                        callerElement = stackTraceElement
                        continue
                    }
                }

                // The first outside frame becomes the caller, and a later match on its class and
                // method returns true.
                if (callerElement != null && callerElement.className == stackTraceElement.className &&
                        callerElement.methodName == stackTraceElement.methodName) {
                    return true
                }
            }
        }

        return false
    }
}
