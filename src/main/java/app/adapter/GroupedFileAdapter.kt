/*
 * Shows SentFile groups as install rows, each with the group's type and file count. A tap passes
 * the whole group, not a single file, to itemClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.model4.FileGroup
import app.model4.SentFile
import app.ui.binding2.InstallRowBinding

class GroupedFileAdapter(context: Context) : ListBindingAdapter<FileGroup<SentFile>, InstallRowBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): InstallRowBinding {
        val inflater = LayoutInflater.from(context)
        val binding = InstallRowBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun bindItem(binding: InstallRowBinding, item: FileGroup<SentFile>) {
        binding.nameView.text = item.type
        binding.countView.text = item.files.size.toString()
        binding.rootLayout.setOnClickListener { itemClickListener?.consume(item) }
    }

    fun groupByType(files: List<SentFile>) {
        // groupBy keeps types in order of first appearance and files in input order, so types
        // [pdf, img, pdf] give a pdf row with 2 and an img row with 1.
        val grouped = files.groupBy { it.type }
        val list = grouped.map { FileGroup(it.key, it.value) }
        addItems(list)
    }
}
