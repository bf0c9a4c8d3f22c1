/*
 * Lets ViewModelProvider hand out an injected, lazily created view model: create ignores the
 * requested class and returns the instance from viewModel.get(), cast to the requested type.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ActivityViewModelFactory<T : ViewModel> @Inject constructor(private val viewModel: dagger.Lazy<T>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return viewModel.get() as T
    }
}
