/*
 * Shows a score result passed in by Intent: launch packs the parcelable result and a from-record
 * flag, and initViews reads them back, loads the result image from its file path, then shows
 * either a single scrollable text or a paged list with an indicator. Only the paged case also
 * requests a top banner and a bottom ad, both bound to lifecycleScope. The result read in
 * initViews is kept in a field so onDestroy can delete its image file once the screen truly
 * finishes, unless it was opened with the from-record flag set.
 */
package app.ads4

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.binding.ActivityScoreResultBinding
import app.camera.ScoreViewModel
import app.device.hideView
import app.device.showView
import app.device.spToPx
import app.encoding.FileHelper
import app.error.codes.BaseError
import app.image.ImageLoaders
import imagerequest.ImageRequest
import app.measure.adapter.NameScoreAdapter
import app.util2.StringDecoder
import app.window.setEdgeToEdge
import com.app.mobile.ui.core.R
import com.bw.ui_measure.data.ScoreResult

class ScoreResultActivity : BaseDialogActivity() {

    companion object Launcher {
        @JvmField
        val resultExtraKey = StringDecoder.decode("", "")
        @JvmField
        val textExtraKey = StringDecoder.decode("", "")
        @JvmField
        val fromRecordExtraKey = StringDecoder.decode("", "")
        @JvmField
        val titleExtraKey = StringDecoder.decode("", "")

        @JvmStatic
        fun launch(context: Context, data: ScoreResult, fromRecord: Boolean = false) {
            val intent = Intent(context, ScoreResultActivity::class.java)
            intent.putExtra(resultExtraKey, data)
            intent.putExtra(fromRecordExtraKey, fromRecord)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy so inflation waits until first access, when layoutInflater is available.
     */
    private val binding by lazy {
        ActivityScoreResultBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ScoreViewModel>()

    override fun getScreenConfig(): ScoreViewModel = viewModel

    private var pendingText = ""
    private val pageAdapter = NameScoreAdapter()

    /**
     * Both fields are set in initViews and read again in onDestroy to decide the file deletion.
     */
    private var scoreResult: ScoreResult? = null
    private var fromRecord = false

    override fun getViewBinding(): ActivityScoreResultBinding = binding

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        setEdgeToEdge(true)

        intent?.let {
            fromRecord = it.getBooleanExtra(fromRecordExtraKey, false)
            // Without this extra scoreResult stays null, so the whole image and result block below
            // is skipped and nothing is deleted later.
            scoreResult = it.getParcelableExtra(resultExtraKey)
        }

        // 文本视图
        getViewBinding().textView.text = pendingText
        // ViewPager2
        getViewBinding().viewPager.adapter = pageAdapter
        // 指示器
        val pageIndicatorView = getViewBinding().indicator
        // Slider width and dot radius are converted from sp, so the indicator scales with the
        // user's font size.
        pageIndicatorView.setSliderWidth(spToPx(30f, this))
        pageIndicatorView.config.radius = spToPx(4f, this)
        // 可滚动文本视图
        getViewBinding().textView.movementMethod = ScrollingMovementMethod.getInstance()
        // 关闭按钮点击事件
        getViewBinding().closeButton.setOnClickListener {
            finish()
        }
        // 图片视图
        scoreResult?.let {
            val imageView = getViewBinding().imageView
            val filePath = it.filePath
            val imageLoader = ImageLoaders.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data = filePath
            imageLoader.enqueue(requestBuilder.target(imageView).build())

            // Only types 1 and 2 change visibility; any other value still loads the image but
            // leaves the layout as inflated and requests no ads.
            if (it.resultType == 1) {
                // 文本结果
                getViewBinding().textView.showView()
                getViewBinding().viewPager.hideView()
                getViewBinding().textView.text = it.text
                pageIndicatorView.hideView()
            } else if (it.resultType == 2) {
                // 多页结果
                getViewBinding().textView.hideView()
                getViewBinding().viewPager.showView()
                pageIndicatorView.showView()

                // Items go into the adapter before the indicator is attached, and pageSize follows
                // the list, so a list of 3 items gives pageSize 3; notifyDataChanged then redraws
                // the indicator.
                pageAdapter.addItems(it.list)
                pageIndicatorView.attachToViewPager(getViewBinding().viewPager)
                pageIndicatorView.config.pageSize = it.list.size
                pageIndicatorView.notifyDataChanged()
                // Ads are requested only for the multi-page result.
                loadTopAd()
                loadBottomAd()
            }
        }
    }

    private fun loadTopAd() {
        // The banner width is read from a dimension resource and truncated to Int, with 0 passed
        // as the next argument; lifecycleScope ties the request to this activity.
        AdManager.AdPlacement.getLoader().loadBanner(1040, resources.getDimension(R.dimen.banner_ad_width).toInt(), 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                // The top container is shown only after a successful load and is hidden again if
                // showing fails or the rewarded callback fires.
                getViewBinding().topAdContainer.showView()
                adFlyweight.show2(this@ScoreResultActivity, getViewBinding().topAdContainer, object : AdEventListener {
                    override fun onAdLoaded() {
                    }

                    override fun onAdFailed(adError: BaseError) {
                        getViewBinding().topAdContainer.hideView()
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.check("", "", uuid, "", "", adId, "", "", requestId)
                        getViewBinding().topAdContainer.hideView()
                    }
                })
            }

            override fun onAdTimeout() {
            }
        }, this.lifecycleScope)
    }

    private fun loadBottomAd() {
        AdManager.AdPlacement.getLoader().loadAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                // After a load the same slot is preloaded again, ready for a later request.
                AdManager.AdPlacement.getLoader().preloadAd(1020)
                adFlyweight.show2(this@ScoreResultActivity, getViewBinding().bottomAdContainer, object : AdEventListener {
                    override fun onAdLoaded() {
                    }

                    // Unlike the top slot, a failure here leaves the bottom container's visibility
                    // unchanged.
                    override fun onAdFailed(adError: BaseError) {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.check("", "", uuid, "", "", adId, "", "", requestId)
                    }
                })
            }

            override fun onAdTimeout() {
            }
        }, scope = this.lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing skips deletion when the activity is destroyed only to be recreated, such as
        // on rotation, so the image still exists when the result is shown again.
        if (isFinishing && !fromRecord) scoreResult?.let { FileHelper.deleteFile(it.filePath) }
    }
}
