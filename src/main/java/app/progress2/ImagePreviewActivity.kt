/*
 * Shows a dialog-style screen that asks the view model for information about this app's own
 * package and displays a bitmap built from the returned text. The view binding and view model are
 * created once and handed to the base class through the two getters, while initViews wires the
 * back button and starts the fetch.
 */
package app.progress2

import android.view.View
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import ad.feed.cache.ScreenUtils as DimensionUtils
import app.files.PackageInfoViewModel
import app.ui.binding2.QrShareBinding
import app.util2.StringDecoder
import app.window.WindowHelper
import app.codec.BitmapDecoder
import coil.load

class ImagePreviewActivity : BaseDialogActivity() {

    /**
     * Lazy, so initViews and getViewBinding share one inflated instance.
     */
    private val binding by lazy { QrShareBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PackageInfoViewModel>()

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.setTransparentStatusBar(this, true)
        binding.toolBar.backButton.setOnClickListener { finish() }
        binding.toolBar.titleView.text = StringDecoder.decode("", "")
        // The callback receives the fetched text and builds the bitmap from it at a 200dp size.
        viewModel.fetchInfo(packageName) {
            // Render the received text as a 200dp bitmap and show it
            binding.qrImage.load(
                BitmapDecoder.createBitmap(it, DimensionUtils.dpToPx(this@ImagePreviewActivity, 200f), null)
            )
        }
    }

    override fun getViewBinding(): QrShareBinding = binding
    /**
     * The view model itself serves as the screen configuration.
     */
    override fun getScreenConfig(): PackageInfoViewModel = viewModel
}
