/*
 * Saves received files through the repository and reads them back grouped by each file's type.
 * loadFiles publishes the groups to a state flow, while refreshFiles emits them as an event. All
 * repository work runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package app.files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.repository.FileListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FileGroupViewModel(
    private val repository: FileListRepository
) : ViewModel() {
    // 保存按类型分组的文件列表
    private val mutableState = MutableStateFlow<List<FileGroup<ReceivedFile>>>(emptyList())
    /**
     * Starts as an empty list, so collectors see no groups until the first load finishes.
     */
    val state: StateFlow<List<FileGroup<ReceivedFile>>> = mutableState

    // 用于刷新结果的事件流
    private val mutableEvents = MutableSharedFlow<List<FileGroup<ReceivedFile>>>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes after a refresh still gets the latest result.
     */
    val events: SharedFlow<List<FileGroup<ReceivedFile>>> = mutableEvents

    /**
     * 保存接收到的文件
     */
    fun saveFile(receivedFile: ReceivedFile) {
        // The save is launched and not awaited, so a load started right after may not include this
        // file.
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveFile(receivedFile)
        }
    }

    /**
     * 加载文件列表并按文件类型分组
     */
    fun loadFiles() {
        // groupBy keeps the order in which types first appear. For example, types img, doc, img
        // give two groups: img with 2 files, then doc with 1.
        viewModelScope.launch(Dispatchers.IO) {
            // 加载所有文件
            val files = repository.loadFiles()

            // 按 type 分组
            val groups = files.groupBy { it.type }  // Map<String, List<ReceivedFile>>
                .map { (type, list) ->
                    FileGroup(type, list)
                }

            // 更新状态
            mutableState.value = groups
        }
    }

    /**
     * 刷新文件列表并通过事件流返回结果，失败时发送空列表
     */
    fun refreshFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 加载所有文件
                val files = repository.loadFiles()

                // 按 type 分组
                val groups = files.groupBy { it.type }  // Map<String, List<ReceivedFile>>
                    .map { (type, list) ->
                        FileGroup(type, list)
                    }

                // 发送刷新结果
                mutableEvents.emit(groups)
            } catch (e: Exception) {
                // A failure is sent as an empty list, which collectors cannot tell apart from
                // having no files.
                mutableEvents.emit(emptyList())
            }
        }
    }
}
