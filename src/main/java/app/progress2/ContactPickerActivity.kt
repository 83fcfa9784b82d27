/*
 * Lets the user pick contacts from a list grouped by initial letter and passes the picks on as
 * document entries. Contacts load through the ContactRepository view model and are grouped by
 * initial before they reach the adapter. The adapter's contact list is the one store of selection
 * flags, and counting, keys and fetchItems all read it. Taps flip an item's flag unless the
 * adapter is in record mode. The index bar scrolls to the first header matching the chosen letter.
 */
package app.progress2

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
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

class ContactPickerActivity : SelectActivity<SelectableItem2, ContactSelectBinding>() {

    private val binding: ContactSelectBinding by lazy { ContactSelectBinding.inflate(layoutInflater) }
    private val viewModel: ContactRepository by viewModels()
    /**
     * Starts empty; updateItems fills it, and a row tap calls toggleItem with that row's position.
     */
    override val adapter: ContactListAdapter by lazy {
        ContactListAdapter(this, mutableListOf(), ::toggleItem)
    }

    override fun getScreenName() = StringDecoder.decode("", "")
    override fun getFilter() = DocumentType.CONTACT
    override fun getSelectAllText() = StringDecoder.decode("", "")
    override val confirmButton: View get() = binding.toolbar.backButton
    override val actionTextView: TextView get() = binding.toolbar.actionTextView
    override fun getTitlePrefix() = DocumentType.CONTACT.displayName
    override fun getTitleView() = binding.toolbar.titleView
    override fun getScreenConfig() = viewModel
    override val recyclerView: RecyclerView get() = binding.contactList
    override val selectAllButton: View get() = binding.confirmText
    override fun getViewBinding() = binding

    override fun initViews() {
        super.initViews()
        binding.indexBar.setOnLetterSelectedListener { scrollToLetter(it) }
    }

    override suspend fun fetchGroups(): List<SelectableItem2> {
        return getScreenConfig().loadContacts(this@ContactPickerActivity)
    }

    override fun flattenGroups(groups: List<Any>): List<SelectableItem2> {
        // Only the first FileGroup whose type equals the contact display name is used, and with
        // none the result is empty. Every file in that group must be a ReceivedFile, or the cast
        // throws.
        val group = groups.firstOrNull { (it as? FileGroup<*>)?.type == DocumentType.CONTACT.displayName } as? FileGroup<*> ?: return emptyList()
        return group.files
            .map {
                val file = it as ReceivedFile
                SelectableItem2(
                    uri = android.net.Uri.parse(file.url),
                    name = file.fileName,
                    isSelected = false
                )
            }
    }

    /**
     * Works like flattenGroups, except that each file in the matched group must be a SentFile.
     */
    override fun flattenGroupsFiltered(groups: List<Any>): List<SelectableItem2> {
        val group = groups.firstOrNull { (it as? FileGroup<*>)?.type == DocumentType.CONTACT.displayName } as? FileGroup<*> ?: return emptyList()
        return group.files
            .map {
                val file = it as SentFile
                SelectableItem2(
                    uri = android.net.Uri.parse(file.url),
                    name = file.fileName,
                    isSelected = false
                )
            }
    }

    override fun updateItems(items: List<SelectableItem2>) {
        // A non-empty mode puts the adapter in record mode, where taps are ignored and earlier
        // selections are not restored.
        adapter.submitItems(getScreenConfig().groupByInitial(items))
        adapter.setRecordMode(mode.isNotEmpty())
        if (mode.isEmpty()) {
            restoreSelectedItems(items)
        }
    }

    override fun setItemSelected(item: SelectableItem2, selected: Boolean) {
        item.isSelected = selected
    }

    override val items: List<SelectableItem2> get() = adapter.getContacts()

    /**
     * Only selected contacts become entries, each with its URI as a string and the contact type.
     */
    override fun fetchItems(): List<DocumentEntry> {
        return adapter.getContacts()
            .filter { it.isSelected }
            .map { DocumentEntry(
                uris = it.uri.toString(),
                type = DocumentType.CONTACT,
                fileName = it.name
            ) }
    }

    /**
     * Contacts with the same URI share one key.
     */
    override fun getItemKey(item: SelectableItem2) = item.uri.toString()

    override fun getTotalCount() = adapter.getContacts().count { it.isSelected }

    private fun toggleItem(position: Int) {
        // In record mode the list is read-only, so taps change nothing.
        if (adapter.recordMode) return
        // A null result from the adapter skips both the toggle and the label update.
        adapter.getContactAt(position)?.let { item ->
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
            // Keeps the selected-count label in step with the flag just flipped.
            updateSelectedCountLabel()
        }
    }

    private fun scrollToLetter(letter: String) {
        // indexOfFirst gives -1 when no header holds the letter, and the list then stays where it
        // is.
        val idx = adapter.items.indexOfFirst { it is Destination.LetterTarget && it.letter == letter }
        if (idx != -1) binding.contactList.scrollToPosition(idx)
    }
}
