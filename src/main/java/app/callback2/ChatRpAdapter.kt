/*
 * Binds group chat messages to list rows and picks which of the text, picture and action-button
 * views show from each message's type code. Avatars and picture messages load through Coil's
 * shared image loader, and a placeholder resource is used when there is no avatar URL. Only type 2
 * rows get a click handler, which passes the message id and its current list index to the
 * MessageUpdateListener. A caller can then change that row's type through updateItemType, which
 * rebinds only that position.
 */
package app.callback2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.databinding.ChatItemBinding
import app.device.hideView
import app.device.showView
import coil.Coil
import coil.request.ImageRequest
import com.b.w.mobile.ui.gchat.R

class ChatRpAdapter(context: Context, placeholderImageResId: Int, onChatRPClickListener: MessageUpdateListener) : ListBindingAdapter<GroupMessageEntity, ChatItemBinding>(context) {

    private val rpClickListener: MessageUpdateListener = onChatRPClickListener
    private val placeholderIcon: Int = placeholderImageResId

    // 更新指定位置item的type
    fun updateItemType(position: Int, newType: Int) {
        // The position must be a valid index into items, or this throws. The entity's type is
        // changed in place, so bindItem sees the new value when the row is redrawn.
        this.items[position].type = newType
        // 局部更新该item
        this.notifyItemChanged(position)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ChatItemBinding {
        return ChatItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ChatItemBinding, item: GroupMessageEntity) {
        // 头像
        val avatarUrl = item.avatar
        // A null URL and an empty URL both show the placeholder.
        if (avatarUrl.isNullOrEmpty()) {
            viewBinding.icon.setImageResource(placeholderIcon)
        } else {
            // 设置图片
            val iconView = viewBinding.icon
            val imageLoader = Coil.imageLoader(iconView.context)
            val requestBuilder = ImageRequest.Builder(iconView.context)
            requestBuilder.data(avatarUrl)
            imageLoader.enqueue(requestBuilder.target(iconView).build())
        }
        // 发送人
        viewBinding.titleText.text = item.name
        // Rows are recycled, so the old handler is cleared first. Without this, a row that was
        // bound as type 2 would still respond to clicks after being rebound as another type.
        viewBinding.actionButton.setOnClickListener(null)
        // Each branch sets the visibility of all three views, because a recycled row may still
        // have the visibility left by its previous type.
        when (item.type) {
            1 -> {
                viewBinding.messageText.showView()
                viewBinding.actionButton.hideView()
                viewBinding.messageImage.hideView()
                viewBinding.messageText.text = item.message
            }

            2 -> {
                viewBinding.messageText.hideView()
                viewBinding.messageImage.hideView()
                viewBinding.actionButton.showView()
                viewBinding.actionButton.setImageResource(R.drawable.gchatDrawableEight)
                viewBinding.actionButton.setOnClickListener { onRpItemClick(item, it) }
            }

            // Shows the button with a different drawable and no click handler. Type 6 is the value
            // GroupMessageDao.updateTypeById writes.
            6 -> {
                viewBinding.messageText.hideView()
                viewBinding.actionButton.showView()
                viewBinding.messageImage.hideView()
                viewBinding.actionButton.setImageResource(R.drawable.gchatDrawableNine)
            }

            3 -> {
                viewBinding.messageText.hideView()
                viewBinding.actionButton.hideView()
                viewBinding.messageImage.showView()
                // 设置图片
                val imageView = viewBinding.messageImage
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                requestBuilder.data(item.messageUrl)
                imageLoader.enqueue(requestBuilder.target(imageView).build())
            }

            else -> {
                viewBinding.messageText.hideView()
                viewBinding.messageImage.hideView()
                viewBinding.actionButton.hideView()
            }
        }
    }

    /**
     * 红包按钮点击，回调消息id和所在位置
     */
    private fun onRpItemClick(response: GroupMessageEntity, view: View) {
        // The index comes from indexOf, so it reflects where the item is now and is -1 if the item
        // has left the list. A null id throws here.
        rpClickListener.onMessageUpdated(response.id!!, items.indexOf(response))
    }

}
