/*
 * Loads files from the repository on the IO dispatcher and groups them by type into FileGroup
 * lists. The lists are published either as current state or as emitted updates. Saves are launched
 * independently, so a refresh may run before an earlier save finishes.
 */
package app.files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model4.FileGroup
import app.model4.SentFile
import app.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FileViewModel(private val repository: FileRepository) : ViewModel() {

    private val groupedFiles = MutableStateFlow<List<FileGroup<SentFile>>>(emptyList())
    val groupedFlow: StateFlow<List<FileGroup<SentFile>>> = groupedFiles

    /**
     * With replay = 1, a new collector gets the latest emitted list at once. Before the first
     * emission it gets nothing, whereas groupedFlow starts with an empty list.
     */
    private val groupUpdates = MutableSharedFlow<List<FileGroup<SentFile>>>(replay = 1)
    val groupUpdatesFlow: SharedFlow<List<FileGroup<SentFile>>> = groupUpdates

    fun saveFile(file: SentFile) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveFile(file)
        }
    }

    fun refreshGroups() {
        viewModelScope.launch(Dispatchers.IO) {
            val files = repository.loadFiles()
            // groupBy keeps types in the order they first appear, and keeps item order inside each
            // group. For example, types [a, b, a] give group a with two items, then group b with
            // one.
            groupedFiles.value = files.groupBy { it.type }
                .map { (type, items) -> FileGroup(type, items) }
        }
    }

    /**
     * Unlike refreshGroups, a failing load here still emits an empty list.
     */
    fun emitGroups() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val files = repository.loadFiles()
                val groups = files.groupBy { it.type }
                    .map { (type, items) -> FileGroup(type, items) }
                groupUpdates.emit(groups)
            } catch (e: Exception) {
                // 예외 발생 시 빈 목록 전송
                groupUpdates.emit(emptyList())
            }
        }
    }
}
