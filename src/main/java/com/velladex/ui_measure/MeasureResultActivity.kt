/*
 * Shows a scored measurement passed in through an Intent. The companion's start packs a
 * ScoreResult and a from-record flag as extras, and initViews reads them back, loads the result's
 * image file and shows either scrolling text or a paged list with an indicator. The flag picks the
 * action button's handler, so a click goes to a different ScoreViewModel call. When the screen was
 * not opened from a record, onDestroy deletes the result's image file as the screen finishes.
 */
package com.velladex.ui_measure

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.binding.ConfirmDialog
import app.camera.ScoreViewModel
import app.window.WindowHelper as WindowUtils
import app.device.hideView
import app.device.showView
import app.device.spToPx
import app.encoding.FileHelper
import app.measure.adapter.NameScoreAdapter
import app.util2.StringDecoder
import coil.load
import com.bw.ui_measure.data.ScoreResult

class MeasureResultActivity : BaseDialogActivity() {

    private val binding: ConfirmDialog  by lazy { ConfirmDialog.inflate(layoutInflater)}
    private val viewModel : ScoreViewModel by viewModels()

    /**
     * Read from the Intent extra: true wires the button to onSaveClick and keeps the image file on
     * destroy, while false wires it to onShareClick and lets onDestroy delete the file.
     */
    private var fromRecord : Boolean = false
    private var result : ScoreResult? = null
    private var resultText = ""
    private val pageAdapter = NameScoreAdapter()

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getViewBinding(): ConfirmDialog {
        return binding
    }




    override fun initViews() {
        WindowUtils.setFullscreen(this, true)
        intent?.also {
            fromRecord = it.getBooleanExtra(EXTRA_FROM_RECORD, false)
            result = it.getParcelableExtra(EXTRA_RESULT)
        }
        binding.textResult.text = resultText
        binding.pager.adapter = pageAdapter
        binding.indicator.apply {
            setItemSize(30f.spToPx(this@MeasureResultActivity))
            val margin = 4f.spToPx(this@MeasureResultActivity)
            options.spacing = margin
        }


        // Lets the text view scroll on its own when the result text is taller than the view.
        binding.textResult.movementMethod = ScrollingMovementMethod.getInstance()
        if (fromRecord) {
            binding.actionButton.apply {
                text = StringDecoder.decode("", "")
                setOnClickListener(::onSaveClick)
            }
        } else {
            binding.actionButton.apply {
                text = StringDecoder.decode("", "")
                setOnClickListener(::onShareClick)
            }
        }
        result?.also {
            binding.imageView.load(it.filePath){

            }
            // Type 1 shows only the text, and type 2 shows the pager and indicator with one page
            // per list item, so a list of 3 gives an indicator item count of 3. Any other type
            // leaves visibility as inflated.
            when (it.resultType) {
                1 -> {
                    showView(binding.textResult)
                    hideView(binding.pager)
                    binding.textResult.text = it.text
                    hideView(binding.indicator)

                }
                2 -> {
                    hideView(binding.textResult)
                    showView(binding.pager)
                    showView(binding.indicator)
                    pageAdapter.addItems(it.list)
                    // The indicator's count is set from the same list and then refreshed, so it
                    // matches the pages just added.
                    binding.indicator.attachTo(binding.pager)
                    binding.indicator.options.itemCount = it.list.size
                    binding.indicator.refresh()
                }
            }

        }
    }




    override fun getScreenConfig(): ScoreViewModel {
      return viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated after a configuration change, so the
        // file survives that. It is removed only when the screen is really closing and did not
        // come from a record.
        if (isFinishing && !fromRecord) result?.also {
            FileHelper.deleteFile(it.filePath)
        }
    }

    /**
     * Both click handlers do nothing when no result arrived in the Intent.
     */
    private fun onSaveClick(view: View) {
        result?.also {
            viewModel.stampScoreTime(it)
        }

    }

    private fun onShareClick(view: View) {
        result?.also {
            viewModel.logScore(it)
        }
    }

    companion object {
        val  EXTRA_RESULT = StringDecoder.decode("","")
        val  EXTRA_TEXT = StringDecoder.decode("","")
        val  EXTRA_FROM_RECORD= StringDecoder.decode("","")
        val  EXTRA_TITLE = StringDecoder.decode("","")

        /**
         * fromRecord defaults to false, so callers that omit it get the share button, and the
         * image file is deleted when the screen finishes.
         */
        @JvmStatic
        fun start(context: Context, data: ScoreResult, fromRecord: Boolean = false) {
            context.startActivity(Intent(context, MeasureResultActivity::class.java).apply {
                putExtra(EXTRA_RESULT, data)
                putExtra(EXTRA_FROM_RECORD, fromRecord)
            })
        }

    }
}
