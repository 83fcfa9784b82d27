/*
 * Feeds a list adapter with four icon-and-text rows that are fixed in init. Each row inflates an
 * IconItemBinding and sets its image and text from the drawable and string resource ids in its
 * IconTextPair.
 */
package com.mob.ui.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.brivelin.IconTextPair
import app.base.ListBindingAdapter
import databinding.IconItemBinding

class IconAdapter(context: Context) :
    ListBindingAdapter<IconTextPair, IconItemBinding>(context) {

    init {
        addItems(
            listOf(
                IconTextPair(R.drawable.Aa6aaa215aA, R.string.AAaaa3461aa),
                IconTextPair(R.drawable.Aa8146aaaaA, R.string.Aa0aaAa173a),
                IconTextPair(R.drawable.Aa9944Aaaaa, R.string.Aa0aaaaA761),
                IconTextPair(R.drawable.AaA2a283aaa, R.string.Aa459aaaAa4)
            )
        )
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): IconItemBinding {
        // Inflates with attachToRoot set to false; the list attaches the row itself.
        return IconItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun bindItem(
        binding: IconItemBinding,
        entry: IconTextPair
    ) {
        binding.icon.setImageResource(entry.iconRes)
        binding.text.setText(entry.textRes)
    }

}
