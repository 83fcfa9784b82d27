/*
 * Shows a toolbar screen listing score results from ScoreViewModel in a RecyclerView, and tapping
 * a row opens MeasureResultActivity for that result. The binding and adapter are built lazily on
 * first use. initViews wires the adapter, its click listener and a coroutine that collects the
 * view model's scores into the adapter.
 */
package com.velladex.ui_measure

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.ItemConsumer
import app.binding.ActivityScoreRecordsBinding as ActivityMeasureBinding
import app.camera.ScoreViewModel
import app.measure.adapter.ScoreResultAdapter
import app.util2.StringDecoder
import app.window.WindowHelper as WindowStyler
import com.bw.ui_measure.data.ScoreResult
import kotlinx.coroutines.flow.collect

class MeasureActivity: BaseDialogActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MeasureActivity::class.java))
        }
    }

    /**
     * Lazy, so inflation waits until layoutInflater is first needed after the activity is created.
     */
    private val binding: ActivityMeasureBinding by lazy { ActivityMeasureBinding.inflate(layoutInflater) }
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    private val viewModel: ScoreViewModel by viewModels()
    private val adapter: ScoreResultAdapter by lazy { ScoreResultAdapter(this) }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getViewBinding(): ActivityMeasureBinding = binding
    override fun getScreenConfig(): ScoreViewModel = viewModel

    override fun initViews() {
        // Styles the window before the toolbar is set as the action bar.
        WindowStyler.applyTo(this, true)

        setSupportActionBar(binding.toolbar)

        // recyclerview
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = object: ItemConsumer<ScoreResult> {
            override fun consume(t: ScoreResult) {
                MeasureResultActivity.start(this@MeasureActivity, t, true)
            }
        }

        // Append each non-empty batch of scores while the screen is started
        lifecycleScope.launchWhenStarted {
            viewModel.scores.collect {
                if (it.isNotEmpty()) {
                    adapter.addItems(it)
                }
            }
        }
    }
}
