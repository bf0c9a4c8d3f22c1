package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy

/**
 * Hands a lazily created view model to a ViewModelProvider: the model is made on first use and the
 * same instance is returned after that. modelClass is ignored.
 */
class ViewModelFactory2<T : ViewModel>(private val viewModel: Lazy<T>) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        @Suppress("UNCHECKED_CAST")
        return viewModel.get() as VM
    }
}
