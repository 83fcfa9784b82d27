/*
 * Shows each word string in an inflated item row and passes a tap on the row's container to the
 * base adapter's itemClickListener, along with that word.
 */
package app.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.databinding.ItemWordBinding

class WordAdapter(context: Context) : ListBindingAdapter<String, ItemWordBinding>(context) {

    override fun bindItem(binding: ItemWordBinding, item: String) {
        binding.wordText.text = item
        binding.container.setOnClickListener { onWordClicked(item, it) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWordBinding {
        return ItemWordBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun onWordClicked(word: String, view: View) {
        // Only the word is passed on, and the view is ignored; with no listener set, the tap does
        // nothing.
        itemClickListener?.consume(word)
    }

}
