/*
 * Shows one name-score row, with its three views looked up by id once when the holder is created.
 * bind sets the name and a shortened percentage, and wires the detail icon so that tapping it
 * opens a CloseSheet through the hosting activity's fragment manager.
 */
package app.measure.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CloseSheet
import app.util2.StringDecoder
import com.velladex.ui_measure.R
import com.bw.ui_measure.data.NameScore

class NameScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var nameView: TextView = itemView.findViewById(R.id.tv_name)
    var scoreView: TextView = itemView.findViewById(R.id.tv_score)
    var detailButton: ImageView = itemView.findViewById(R.id.iv_detail)

    fun bind(ns: NameScore) {
        nameView.text = ns.text
        // The score is scaled by 100 before trimming, so a product that prints as 87.65 is shown
        // as 87.6.
        val str = (ns.score * 100).toString()
        this.scoreView.text = buildString {
            append(StringDecoder.decode("", ""))
            // Keep at most four characters of the percentage text
            append(str.substring(0, minOf(4, str.length)))
            append(StringDecoder.decode("", ""))
        }
        detailButton.setOnClickListener { showDetailDialog() }
    }

    fun showDetailDialog() {
        val context = itemView.context
        // The cast throws if the row's context is not an AppCompatActivity, so this holder needs
        // such an activity as its host.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        val dialog = CloseSheet()
        dialog.show(fragmentManager, StringDecoder.decode("", ""))
    }
}
