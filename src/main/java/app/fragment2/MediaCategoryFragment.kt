/*
 * Keeps the latest sent-record groups and received-record groups from two view models in this
 * fragment's fields. Each view model comes from a ViewModelProvider scoped to this fragment, with
 * a factory built from an App repository, so both helpers need the fragment attached to an
 * activity. Each suspend helper collects one flow and overwrites its field on every emission, and
 * the contact helper also picks out the contact group's files. The nested function classes supply
 * a view-model owner, its store, a factory and creation extras, and resolve the lazy owner only
 * when invoked.
 */
package app.fragment2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.application.App
import app.dialogs2.HintFragment
import app.files.FileGroupViewModel
import app.files.FileViewModel
import app.model4.DocumentType
import app.model4.FileGroup
import app.model4.ReceivedFile
import app.model4.SentFile
import app.util2.StringDecoder
import app.viewmodel.FileListViewModelFactory
import app.viewmodel.FileViewModelFactory
import kotlinx.coroutines.flow.FlowCollector

internal class MediaCategoryFragment : Fragment() {
    /** The groups of the sent records and of the received records, as their view models last gave them. */
    private var documentGroups: List<FileGroup<SentFile>> = emptyList()
    private var mediaGroups: List<FileGroup<ReceivedFile>> = emptyList()

    /** The received contacts' files, or null when there is none. */
    private var selectedFiles: List<ReceivedFile>? = null

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so every
     * view-model lookup below fails before attachment.
     */
    private fun app() = requireActivity().application as App

    /**
     * ViewModelProvider returns the FileViewModel already held in this fragment's store, so the
     * new factory is only used on the first lookup.
     */
    private fun fileViewModelOf() =
        ViewModelProvider(this, FileViewModelFactory(app().fileRepository()))[FileViewModel::class.java]

    private fun contactViewModelOf() =
        ViewModelProvider(this, FileListViewModelFactory(app().fileListRepository()))[FileGroupViewModel::class.java]

    private fun applyDocumentGroups(groups: List<FileGroup<SentFile>>) {
        documentGroups = groups
    }

    private fun applyMediaGroups(groups: List<FileGroup<ReceivedFile>>) {
        mediaGroups = groups
    }

    /**
     * collect suspends the caller for as long as the flow keeps emitting, so this must run in a
     * coroutine that may stay suspended; each list replaces documentGroups whole.
     */
    private suspend inline fun MediaCategoryFragment.collectPageFlow() {
        val vm = fileViewModelOf()
        vm.groupedFlow.collect(FlowCollector { pages: List<FileGroup<SentFile>> ->
            applyDocumentGroups(pages)
        })
    }

    private suspend inline fun MediaCategoryFragment.collectContactFlow() {
        val vm = contactViewModelOf()
        // Each emission replaces mediaGroups first and then recomputes selectedFiles from the same
        // list, so both fields reflect one emission.
        vm.state.collect(FlowCollector { contacts: List<FileGroup<ReceivedFile>> ->
            applyMediaGroups(contacts)
            // Keeps the files of the contact group, or null when there is none.
            val c: FileGroup<ReceivedFile>? =
                contacts.firstOrNull { it.type == DocumentType.CONTACT.displayName }
            // Only the first matching group counts; if two groups match, the second one's files
            // are ignored, and with no match this sets null and clears any earlier list.
            selectedFiles = c?.files
        })
    }

    /**
     * Builds a new HintFragment from two decoded strings on every call and caches nothing.
     */
    private inline fun MediaCategoryFragment.defaultSource(): HintFragment {
        val fragment: HintFragment =
            HintFragment.newInstance(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return fragment
    }

    @JvmField
    val DefaultSourceProvider: () -> HintFragment = {
        defaultSource()
    }

    internal class FragmentDefaultFactoryProducer(
        private val `$this_viewModels`: Fragment,
        private val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        /**
         * Reading the lazy value resolves the owner on first use; the owner's default factory
         * wins, else the host fragment's default factory is used.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val lastProvider = `$owner$delegate`.value
            return (lastProvider as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    `$this_viewModels`.defaultViewModelProviderFactory
        }
    }

    internal class ViewModelStoreOwnerSupplier(
        private val `$ownerProducer`: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStoreOwner {
        /**
         * Calls the producer on every invocation, so no owner is cached here.
         */
        override fun invoke(): ViewModelStoreOwner = `$ownerProducer`()
    }

    internal class ViewModelStoreSupplier(
        private val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelStore {
        /**
         * The store always comes from the one owner the Lazy resolved.
         */
        override fun invoke(): ViewModelStore = `$owner$delegate`.value.viewModelStore
    }

    internal class CreationExtrasProducer(
        private val `$extrasProducer`: (() -> CreationExtras)?,
        private val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {
        /**
         * For example, a producer returning non-null extras wins; a missing producer or a null
         * result falls to the owner's default extras, and an owner without
         * HasDefaultViewModelProviderFactory gives CreationExtras.Empty, so the result is never
         * null.
         */
        override fun invoke(): CreationExtras {
            val extrasProducer = this.`$extrasProducer`
            if (extrasProducer != null) {
                val extras: CreationExtras? = extrasProducer()
                if (extras != null) {
                    return extras
                }
            }
            val lastProvider = `$owner$delegate`.value
            var creationExtras: CreationExtras? = null
            if (lastProvider is HasDefaultViewModelProviderFactory) {
                creationExtras = lastProvider.defaultViewModelCreationExtras
            }
            if (creationExtras == null) {
                creationExtras = CreationExtras.Empty
            }
            return creationExtras
        }
    }

    internal class HostFragmentSupplier(
        private val `$this_viewModels`: Fragment,
    ) : () -> Fragment {
        /**
         * Returns the fragment it was given on every call.
         */
        override fun invoke(): Fragment = `$this_viewModels`
    }

    internal class ViewModelStoreOwnerProducer(
        private val `$ownerProducer`: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStoreOwner {
        /**
         * Forwards to the producer on each call, like ViewModelStoreOwnerSupplier.
         */
        override fun invoke(): ViewModelStoreOwner = `$ownerProducer`()
    }

    internal class ViewModelStoreProducer(
        private val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelStore {
        /**
         * Like ViewModelStoreSupplier, reads the store from the lazily resolved owner.
         */
        override fun invoke(): ViewModelStore = `$owner$delegate`.value.viewModelStore
    }

    internal class ParentFragmentSupplier(
        private val `$this_viewModels`: Fragment,
    ) : () -> Fragment {
        /**
         * Returns the fragment it was given, unchanged.
         */
        override fun invoke(): Fragment = `$this_viewModels`
    }

    internal class FragmentViewModelFactoryProducer(
        private val `$this_viewModels`: Fragment,
        private val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        /**
         * Uses the same fallback as FragmentDefaultFactoryProducer: the owner's default factory if
         * it has one, otherwise this fragment's.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val owner = `$owner$delegate`.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                    `$this_viewModels`.defaultViewModelProviderFactory
        }
    }
}
