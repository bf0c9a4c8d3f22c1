/*
 * Supplies the Dagger-injected view model for any requested class; Lazy creates it once, on first
 * create.
 */
package biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ViewModelFactory<T : ViewModel> @Inject constructor(
    private val viewModel: dagger.Lazy<T>
) : ViewModelProvider.Factory {

     override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
         viewModel.get() as VM
}
