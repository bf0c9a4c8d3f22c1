package app.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import p00.w_2

class TaskListener<T>(private val emitter: w_2<T>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        try {
            // Anything thrown here, including by onSuccess itself, is passed to onError.
            emitter.onSuccess(getTaskResult(task))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
