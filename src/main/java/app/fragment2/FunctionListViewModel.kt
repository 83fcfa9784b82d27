/*
 * Keeps the home screen's tabs as a state flow that stays empty until loadFunctions fills it from
 * HomeTabs.all(); screens read it through functions.
 */
package app.fragment2

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The home screen's tabs, in the order they show. */
class FunctionListViewModel(app: Application) : BaseViewModel(app) {
    private val functionList = MutableStateFlow<List<TabConfig>>(emptyList())
    val functions: StateFlow<List<TabConfig>> = functionList

    /**
     * Each call replaces the whole list.
     */
    fun loadFunctions() {
        functionList.value = HomeTabs.all()
    }
}
