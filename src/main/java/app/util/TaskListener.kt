/*
 * Bridges a Play Core Task to an RxJava Single: when the task completes, its result goes to the
 * emitter as success, or its failure as an error.
 */
package app.util

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import io.reactivex.SingleEmitter

class TaskListener<T : Any>(private val emitter: SingleEmitter<T>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        try {
            // Reading result throws when the task failed, so the catch sends that exception to
            // onError.
            emitter.onSuccess(task.result)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
