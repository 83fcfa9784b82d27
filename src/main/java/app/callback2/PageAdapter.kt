/*
 * Binds conversation items into list rows, where each row shows an image, a name and the last
 * message with its marked stretches recoloured. createBinding inflates a row, and bindItem fills
 * it and wires a tap to the companion's onPageClicked, which logs an event and opens the message
 * screen.
 */
package app.callback2

import ad.listener.AdAnalytics
import app.base.ListBindingAdapter
import app.databinding.ItemPageBinding
import app.util2.StringDecoder
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PageAdapter(context: Context) : ListBindingAdapter<ConversationItem, ItemPageBinding>(context) {


    override fun createBinding(parent: ViewGroup, viewType: Int): ItemPageBinding {
        return ItemPageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemPageBinding, data: ConversationItem) {
        viewBinding.run {
            image.setImageResource(data.imageResId)
            nameText.text = data.name
            val styledText = highlightMarkers(data.lastMessage)
            lastMessage.text = styledText
            // The listener captures this row's data, so a rebound row opens whichever item it was
            // bound to most recently.
            container.setOnClickListener {
                onPageClicked(data, this@PageAdapter, it)
            }
        }
    }


    fun highlightMarkers(text: String): SpannableString {
        val spannable = SpannableString(text)
        var startIndex: Int
        var endIndex = 0

        // Colour every span running from a start marker up to and including its end marker
        while (true) {
            // Each pass searches for the start marker from the previous end position, then for the
            // end marker from that start.
            startIndex = text.indexOf(StringDecoder.decode("", ""), endIndex)
            endIndex = text.indexOf(StringDecoder.decode("", ""), startIndex)
            if (startIndex < 0 || endIndex < 0) break

            // Appliquer la couleur sur le texte entre les marqueurs
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                startIndex,
                endIndex + 1, // Inclure le caractère de fin
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }



    companion object {
        private fun onPageClicked(item: ConversationItem, adapter: PageAdapter, it: View) {
            AdAnalytics.logEvent(StringDecoder.decode(
                "",""))
            // The position passed on is whatever items.indexOf returns for this item.
            MessageActivity.start(
                item.name,
                item.imageResId,
                adapter.items.indexOf(item),
                adapter.context
            )
        }
    }

}
