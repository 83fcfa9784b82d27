/*
 * Shows a list of items of type T for selection, with the behaviour chosen by a mode string read
 * from the launching intent. initViews reads the mode and multi-select flag, sets up the views and
 * adapter, then loads data in one of three ways: collecting FileGroupViewModel state, collecting
 * FileViewModel groupedFlow, or calling fetchGroups on the IO dispatcher. Every path ends in
 * updateItems, which fills the adapter and, when mode is empty, marks items that were selected
 * before. The action button toggles every item's selection through selectAllMode, while the
 * select-all button runs fetchAndFilterItems, puts the result in SelectionStore and finishes with
 * RESULT_OK.
 */
package app.progress2

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AppListUpdater
import app.application.App
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.device.showView
import app.dialogs2.AnimationFragment
import app.files.FileGroupViewModel
import app.files.FileViewModel
import app.media.group.SelectionStore
import app.media.group.SelectionStore2
import app.model4.AppEntry
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.MediaFile
import app.model4.MediaTrack
import app.model4.SelectedFile
import app.model4.SelectedMedia
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import app.viewmodel.FileListViewModelFactory
import app.viewmodel.FileViewModelFactory
import app.window.WindowHelper as WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply every abstract view, and initViews uses them straight away, so they must be
 * ready by the time it runs.
 */
abstract class SelectActivity<T : Any, VB : ViewBinding> : BaseDialogActivity() {
    abstract override fun getViewBinding(): VB
    // 视图引用
    protected abstract fun getTitleView(): TextView
    protected abstract fun getTitlePrefix(): String
    abstract val actionTextView: TextView
    protected abstract val selectAllButton: View
    protected abstract val recyclerView: RecyclerView
    protected abstract val confirmButton: View
    // 数据，数据加载由子类处理
    abstract val items: List<T>
    /**
     * Created lazily on first use, which happens only in observeSelectionFlow. The factory takes
     * its repository from the application, so the application must be an App or the cast throws.
     */
    private val selectionViewModel: FileGroupViewModel by viewModels {
        FileListViewModelFactory((application as App).fileListRepository()) }
    /**
     * Also lazy, and used only by observeGroupFlow. The loading-dialog comment at the end of this
     * line refers to the next field.
     */
    private val listViewModel: FileViewModel by viewModels { FileViewModelFactory((application as App).fileRepository()) }    // 加载弹窗
    /**
     * One fragment instance is shared by every load path. dismissAllowingStateLoss lets it close
     * even after the activity state has been saved.
     */
    private val loadingFragment by lazy { AnimationFragment() }

    // 初始化
    override fun initViews() {
        WindowUtils.setOrientationLocked(this, true)
        // A missing extra leaves mode empty. That is the only case where updateItems restores
        // stored selections and keeps the adapter out of record mode.
        mode = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        isMultiSelect = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // This must come after mode is read, because the titles and button visibility depend on
        // mode. The adapter is attached before any load starts, so updateItems always has a bound
        // list.
        bindViews()
        bindRecyclerAdapter()
        // 根据模式决定加载方式
        when (mode) {
            // Any mode that matches neither key, including an empty one, falls through to
            // loadGroupedItems.
            StringDecoder.decode("", "") -> observeSelectionFlow()
            StringDecoder.decode("", "") -> observeGroupFlow()
            else -> loadGroupedItems()
        }
        bindClickListeners()
    }

    // === 抽象方法（子类实现）===
    protected abstract val adapter: AppListUpdater<T>
    protected abstract fun setItemSelected(item: T, selected: Boolean)
    /**
     * Returns the item's path as text for the listed model classes. It returns an empty string for
     * any other type, or if reading the path throws. restoreSelectedItems compares these keys with
     * the stored entries.
     */
    protected open fun getItemKey(item: T): String {
        return try {
            when (item) {
                is SelectedFile -> item.path.toString()
                is SelectedMedia -> item.path.toString()
                is MediaFile -> item.path.toString()
                is MediaTrack -> item.path.toString()
                is AppEntry -> item.path.toString()
                else -> ""
            }
        }catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }
    abstract fun getFilter(): DocumentType
    protected abstract fun fetchItems(): List<DocumentEntry>
    protected abstract fun getSelectAllText(): String
    protected abstract fun getTotalCount(): Int
    protected abstract suspend fun fetchGroups(): List<T>

    // 共享变量
    var selectedCount = 0
    var mode: String = ""
    /**
     * While true, the next toggle selects every item. toggleSelectAll flips this value after
     * applying it.
     */
    var selectAllMode = true // 全选/取消状态
    var isMultiSelect = false
    /**
     * 主操作按钮点击时的提示文字
     * */
    protected open fun getPrimaryActionText(): String = ""
    // 模板步骤 ✅ 封装“获取文件”的逻辑
    protected open suspend fun fetchAndFilterItems(): List<DocumentEntry> {
        // Called on the IO dispatcher from loadItemsWithDialog, so overrides may block but must
        // not touch views.
        return fetchItems()
    }

    /**
     * A non-empty result is handed back through SelectionStore.selectedItems, not through the
     * intent, and RESULT_OK is set. An empty result finishes without setting any result. A failure
     * closes the dialog and shows a toast, but the activity stays open.
     */
    protected fun loadItemsWithDialog() {
        loadingFragment.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val selected = fetchAndFilterItems()
                withContext(Dispatchers.Main) {
                    loadingFragment.dismissAllowingStateLoss()
                    if(selected.isNotEmpty()) {
                        val resultIntent = Intent().apply {
                            putExtra(StringDecoder.decode("",""),StringDecoder.decode("",""))
                        }
                        SelectionStore.selectedItems = selected
                        setResult(RESULT_OK, resultIntent)
                    }
                    finish()
                }
            } catch (oom: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch ahead
                // of the general one.
                System.gc()
                // ✅ 更友好、直接 toast
                withContext(Dispatchers.Main) {
                    loadingFragment.dismissAllowingStateLoss()
                    ToastHelper.show(
                        "", "", ToastUtils
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    loadingFragment.dismissAllowingStateLoss()
                    // ✅ 更友好、直接 toast
                    ToastHelper.show(
                        "", "", ToastUtils
                    )
                }
            }
        }
    }
    // ===== 全选/取消逻辑封装 ===== //
    protected fun toggleSelectAllAndRefresh() {
        // The order matters: toggleSelectAll flips selectAllMode first, so updateSelectAllText
        // reads the new value and labels the next action.
        toggleSelectAll()
        updateSelectAllText()  // 更新 UI
        updateSelectedCountLabel()    // 更新 UI
    }
    private fun bindClickListeners() {
        // 全选按钮
        selectAllButton.setOnClickListener {
            // This runs the full fetch-and-return flow, not the in-list toggle.
            loadItemsWithDialog()
        }

        // 主操作按钮
        actionTextView.setOnClickListener {
            when (mode) {
                // In this one mode the action button only shows getPrimaryActionText as a toast
                // and changes no selection.
                StringDecoder.decode("","") -> ToastUtils.show(getPrimaryActionText())
                else -> toggleSelectAllAndRefresh()
            }
        }
    }
    private fun loadGroupedItems() {
        loadingFragment.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )

        lifecycleScope.launch(Dispatchers.IO) {
            val groups = fetchGroups()
            // updateItems touches the adapter, so it is moved onto the main thread after the IO
            // fetch.
            withContext(Dispatchers.Main) {
                updateItems(groups)
                loadingFragment.dismissAllowingStateLoss()
            }
        }
    }
    // select mode — collect group list from ViewModel
    private fun observeSelectionFlow() {
        loadingFragment.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        // The load is started before collection begins, and results arrive later through state.
        selectionViewModel.loadFiles()

        lifecycleScope.launchWhenStarted {
            // Every emission, not just the first, replaces the list and calls dismiss. Collection
            // pauses while the activity is below the started state.
            selectionViewModel.state.collect { groups ->
                updateItems(flattenGroups(groups))
                loadingFragment.dismissAllowingStateLoss()
            }
        }
    }

    // group mode — collect group list from FileViewModel
    private fun observeGroupFlow() {
        loadingFragment.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        // Same pattern as observeSelectionFlow, but it uses the filtered flattening of
        // groupedFlow.
        listViewModel.refreshGroups()
        lifecycleScope.launchWhenStarted {
            listViewModel.groupedFlow.collect { groups ->
                updateItems(flattenGroupsFiltered(groups))
                loadingFragment.dismissAllowingStateLoss()
            }
        }
    }
    /**
     * 更新数据 + 恢复选中状态
     */
    protected open fun updateItems(newItems: List<T>) {
        adapter.updateData(newItems, true)
        // Record mode is on whenever mode is non-empty.
        adapter.setRecordMode(mode.isNotEmpty())
        if(mode.isEmpty()) restoreSelectedItems(newItems)
    }
    /**
     * 恢复选中状态
     */
    protected fun restoreSelectedItems(items: List<T>) {
        try {
            // Gathers the uris of stored DocumentEntry items for this filter and drops stored
            // entries of any other type. An item is marked only when its key equals one of these
            // values. Nothing is ever unmarked here.
            val selectedItems: Set<Any> = SelectionStore2.itemsFor(getFilter())
                .mapNotNull { item -> (item as? DocumentEntry)?.uris }
                .toSet()
            // 根据 Uri 设置选中
            items.forEach { item ->
                if (selectedItems.contains(getItemKey(item))) {
                    setItemSelected(item, true)
                }
            }
            // ✅ 刷新UI
            (adapter as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
            updateSelectedCountLabel()
        }  catch (e: Exception) {
            // An exception skips any remaining marking, the refresh and the count update.
            e.printStackTrace()
        }
    }
    protected abstract fun flattenGroups(groups: List<Any>): List<T>
    protected abstract fun flattenGroupsFiltered(groups: List<Any>): List<T>

    /**  绑定数据列表 */
    private fun bindRecyclerAdapter() {
        // The adapter must also be a RecyclerView.Adapter, or this cast throws during initViews.
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
    }

    // ✅ VIEW封装
    private fun bindViews() {
        // Confirm only closes the screen; it sets no result.
        confirmButton.setOnClickListener { finish() }
        // 标题
        if(mode == StringDecoder.decode("","") || mode == StringDecoder.decode("","")) {
            getTitleView().text = getSelectAllText()
            actionTextView.visibility = View.GONE
            selectAllButton.visibility = View.GONE
        }else {
            getTitleView().text = getTitlePrefix() + StringDecoder.decode("","")
            actionTextView.text = StringDecoder.decode("","")
        }
        if (mode ==StringDecoder.decode("","")) {
            actionTextView.showView()
            actionTextView.text = StringDecoder.decode("","")
        }
    }
    private fun toggleSelectAll() {
        // Applies the current selectAllMode to every entry of the subclass's items list, then
        // redraws the whole list.
        items.forEach { setItemSelected(it, selectAllMode) }
        (adapter as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
        selectAllMode = !selectAllMode
    }
    protected fun updateSelectAllText() {
        if (selectAllMode) { actionTextView.text = StringDecoder.decode("","") }
        else { actionTextView.text = StringDecoder.decode("","") }
    }
    protected fun updateSelectedCountLabel() {
         // Recomputes the count from getTotalCount and overwrites the title set in bindViews. For
         // example, a prefix of "Photos" with 3 selected gives "Photos(3)".
         selectedCount = getTotalCount()
        getTitleView().text = getTitlePrefix() + "($selectedCount)"
    }
}
