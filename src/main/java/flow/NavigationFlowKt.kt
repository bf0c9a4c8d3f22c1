/*
 * Public entry points over the search methods. They catch any Throwable, log through Timber, and
 * return null. They also turn the "same step returned" end marker into null, so callers only see a
 * real next step or null.
 */
package flow

import timber.log.Timber

fun <T: Step2> NavigationFlow<T>.nextStep(step: T): T? {
    val nextStep = try {
        searchNextStep(step)
    }
    catch (e: Throwable) {
        Timber
            .tag(NavigationFlow::class.java.simpleName)
            .e("Cannot find next step for $step. \n$e")
        null
    }
    return when {
        // A returned step equal to the input means the flow has no step after it.
        nextStep == null || nextStep == step -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Cannot find next step for $step")
            null
        }
        else -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Found next step($nextStep) for $step")
            nextStep
        }
    }
}


fun <T: Step2> NavigationFlow<T>.nextStepWrapper(stepWrapper: StepWrapper<T>): StepWrapper<T>? {
    // A wrapper without an address gets one by searching for its step, which picks that step's
    // earliest occurrence.
    val address = stepWrapper.stepAddress ?: stepWrapper(stepWrapper.step)?.stepAddress
    val nextStepWrapper = try {
        searchNextStepWrapper(stepWrapper.step, address)
    }
    catch (e: Throwable) {
        Timber
            .tag(NavigationFlow::class.java.simpleName)
            .e("Cannot find step wrapper for $stepWrapper. \n$e")
        null
    }
    // The address is compared as well, so the same step repeated later at another address still
    // counts as a real next step.
    return when {
        // The same step at the same address means the step was last in the flow.
        nextStepWrapper == null || (nextStepWrapper.step == stepWrapper.step && nextStepWrapper.stepAddress == address) -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Cannot find next step wrapper for $stepWrapper")
            null
        }
        else -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Found next step wrapper($nextStepWrapper) for $stepWrapper")
            nextStepWrapper
        }
    }
}

fun <T: Step2> NavigationFlow<T>.stepWrapper(step: T): StepWrapper<T>? {
    val stepWrapper = try {
        searchStepWrapper(step)
    }
    catch (e: Throwable) {
        Timber
            .tag(NavigationFlow::class.java.simpleName)
            .e("Cannot find step wrapper for $step. \n$e")
        null
    }
    return when (stepWrapper) {
        null -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Cannot find step wrapper for $step")
            null
        }
        else -> {
            Timber
                .tag(NavigationFlow::class.java.simpleName)
                .i("Found step wrapper($stepWrapper) for $step")
            stepWrapper
        }
    }
}
