/*
 * Builds the received-file records' view model over its repository for the lifecycle library,
 * which calls create when the model is first needed.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.files.FileGroupViewModel
import app.repository.FileListRepository

/** Makes the received-file records' view model over [repository]. */
class FileListViewModelFactory(private val repository: FileListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FileGroupViewModel(repository) as T
}
