/*
 * Pages a list of slides in a RecyclerView. Each slide's layoutRes serves as its view type, so
 * onCreateViewHolder inflates that layout directly and onBindViewHolder puts the slide's drawable
 * on its root.
 */
package com.media.mobile.ui.videoplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ThemeRes

/** The player's pages: each slide's layout showing its picture. */
class PageAdapter(private val context: Context, private val slides: List<ThemeRes>) :
    RecyclerView.Adapter<PageAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The view type is a layout id, so slides with the same layout share recycled holders.
     */
    override fun getItemViewType(position: Int) = slides[position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) =
        (holder.itemView as ImageView).setImageResource(slides[position].drawableRes)

    override fun getItemCount() = slides.size
}
