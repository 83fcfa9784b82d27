/*
 * Builds the sent-file records' view model over its repository; create ignores the class asked for
 * and returns that one model type, cast unchecked.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.files.FileViewModel
import app.repository.FileRepository

/** Makes the sent-file records' view model over [repository]. */
class FileViewModelFactory(private val repository: FileRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FileViewModel(repository) as T
}
