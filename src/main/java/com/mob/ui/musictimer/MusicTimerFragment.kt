/*
 * Builds a RecyclerView in code with a MusicAdapter, feeds it the view model's tasks for as long
 * as the view lives, then asks the view model to load them.
 */
package com.mob.ui.musictimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.music.list.MusicAdapter
import app.music.list.TaskViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The music list (TaskViewModel's tracks from the bundled list); a track opens the player. */
class MusicTimerFragment : Fragment() {
    private val viewModel: TaskViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = MusicAdapter(requireContext())
        // Runs in the view's lifecycle scope, so collecting stops when the view is destroyed.
        // filterNotNull skips null values, so the adapter only ever gets lists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tasks.filterNotNull().collect { adapter.setItems(it, true) }
        }
        try {
            // Only exceptions thrown while the call runs are logged here; the list then stays
            // empty.
            viewModel.loadTasks()
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
