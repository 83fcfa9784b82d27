package app.progress2

import androidx.activity.viewModels
import app.adapter.ContactListAdapter
import app.files.ContactRepository
import app.model4.Destination
import app.model4.DocumentEntry
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.model4.SelectableItem2
import app.model4.SentFile
import app.ui.binding2.ContactSelectBinding
import app.util2.StringDecoder

class ContactPickerActivity : SelectActivity<SelectableItem2>() {

    private val binding: ContactSelectBinding by lazy { ContactSelectBinding.inflate(layoutInflater) }
    private val viewModel: ContactRepository by viewModels()
    private val adapter: ContactListAdapter by lazy {
        ContactListAdapter(this, mutableListOf(), ::toggleItem)
    }

    override fun getScreenName() = StringDecoder.decode("", "")
    override fun getItemFilter() = DocumentType.CONTACT
    override fun getSelectAllLabel() = StringDecoder.decode("", "")
    override fun getConfirmButton() = binding.toolbar.confirmButton
    override fun getActionTextView() = binding.toolbar.actionTextView
    override fun getTitlePrefix() = DocumentType.CONTACT.displayName
    override fun getTitleView() = binding.toolbar.titleView
    override fun getAdapter() = adapter
    override fun getScreenConfig() = viewModel
    override fun getRecyclerView() = binding.contactList
    override fun getSelectAllButton() = binding.confirmText
    override fun getViewBinding() = binding

    override fun initViews() {
        super.initViews()
        binding.indexBar.setOnLetterSelectedListener { scrollToLetter(it) }
    }

    override suspend fun fetchGroups(): List<FileGroup> {
        return getScreenConfig().loadContacts(this@ContactPickerActivity)
    }

    override fun flattenGroups(groups: List<FileGroup>): List<SelectableItem2> {
        val group = groups.firstOrNull { (it as? FileGroup)?.type == DocumentType.CONTACT.displayName } ?: return emptyList()
        return group.files
            .map {
                val file = it as ReceivedFile
                SelectableItem2(
                    uri = android.net.Uri.parse(file.url),
                    label = file.fileName,
                    isSelected = false
                )
            }
    }

    override fun flattenGroupsFiltered(groups: List<FileGroup>): List<SelectableItem2> {
        val group = groups.firstOrNull { (it as? FileGroup)?.type == DocumentType.CONTACT.displayName } ?: return emptyList()
        return group.files
            .map {
                val file = it as SentFile
                SelectableItem2(
                    uri = android.net.Uri.parse(file.url),
                    label = file.fileName,
                    isSelected = false
                )
            }
    }

    override fun updateItems(items: List<SelectableItem2>) {
        adapter.setItems(getScreenConfig().groupByInitial(items))
        adapter.isRecordMode = mode.isNotEmpty()
        if (mode.isEmpty()) {
            restoreSelectedItems(items)
        }
    }

    override fun setItemSelected(item: SelectableItem2, selected: Boolean) {
        item.isSelected = selected
    }

    override fun getItems() = adapter.getContacts()

    override fun fetchItems(): List<DocumentEntry> {
        return adapter.getContacts()
            .filter { it.isSelected }
            .map { DocumentEntry(
                path = it.uri.toString(),
                type = DocumentType.CONTACT,
                name = it.label
            ) }
    }

    override fun itemKey(item: SelectableItem2) = item.uri.toString()

    override fun getTotalCount() = adapter.getContacts().count { it.isSelected }

    private fun toggleItem(position: Int) {
        if (adapter.isRecordMode) return
        getAdapter().getContactAt(position)?.let { item ->
            item.isSelected = !item.isSelected
            getAdapter().notifyItemChanged(position)
            updateSelectedCountLabel()
        }
    }

    private fun scrollToLetter(letter: String) {
        val idx = adapter.items.indexOfFirst { it is Destination.LetterTarget && it.letter == letter }
        if (idx != -1) binding.contactList.scrollToPosition(idx)
    }
}
