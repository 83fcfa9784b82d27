/*
 * Reads one asset as UTF-8 and parses it into a music list. Its items go to tasks, which stays
 * null until loadTasks runs.
 */
package app.music.list

import android.app.Application
import app.base.BaseViewModel
import app.channel.asset.readAssetBytes
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class TaskViewModel(application: Application) : BaseViewModel(application) {
    val tasks = MutableStateFlow<List<MusicItem?>?>(null)

    fun loadTasks() {
        val content = getApplication<Application>().readAssetBytes(StringDecoder.decode("", "")).toString(Charsets.UTF_8)
        val list = parseMusicList(content)
        tasks.value = list?.items
    }
}
