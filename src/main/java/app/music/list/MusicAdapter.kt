/*
 * Shows each MusicItem in a list row and opens the music timer screen when a row is tapped.
 * createBinding inflates the row layout. bindItem loads the first image with rounded corners,
 * fills in the title and time, and sets a click handler that sends the item as JSON in an Intent
 * extra.
 */
package app.music.list

import app.image.ImageLoaders
import imagerequest.ImageRequest
import coil.transform.RoundedCornersTransformation as CornerRadii
import musicbinding.ItemMusicBinding
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.mob.ui.musictimer.MusicTimerActivity2

class MusicAdapter(context: Context) :
    ListBindingAdapter<MusicItem?, ItemMusicBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMusicBinding {
        return ItemMusicBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemMusicBinding, data: MusicItem?) {
        viewBinding.image.run {
            // Inside run, plain context means the image view's context, so the adapter's context
            // is named here; the radius is in pixels and used for all four corners.
            val radius = this@MusicAdapter.context.resources.getDimension(R.dimen.A2076aAaaaa)
            ImageLoaders.get(context)
                .load(ImageRequest.Builder(context).apply { url = data?.image1 }.into(this).transform(
                    CornerRadii(radius, radius, radius, radius)
                ).build())
        }
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        viewBinding.root.setOnClickListener { view ->
            openMusicTimer(data, view)
        }
    }

    private fun openMusicTimer(data: MusicItem?, view: View) =
        context.startActivity(Intent(context, MusicTimerActivity2::class.java).apply {
            // A null item is sent as the text "null", because toJson is skipped and toString is
            // called on null.
            putExtra(
                StringDecoder.decode("", ""), data?.toJson().toString()
            )
        })
}
