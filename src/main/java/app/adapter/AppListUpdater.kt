/*
 * Contract for adapters that accept list data and a record-mode toggle.
 */
package app.adapter

interface AppListUpdater<T> {
    fun updateData(dataList: List<T>, reset: Boolean = false)
    fun setRecordMode(isRecord: Boolean)
}
