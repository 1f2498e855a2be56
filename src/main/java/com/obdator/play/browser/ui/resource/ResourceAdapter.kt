/*
 * Backs a RecyclerView of resource rows. onCreateViewHolder inflates browser_item_resource into a
 * ResourceViewHolder, which looks up its name and URL TextViews once, and attaches a
 * ResourceClickListener that is given both the holder and this adapter.
 */
package com.obdator.play.browser.ui.resource

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.resource.listener.ResourceClickListener

class ResourceAdapter : RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder>() {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
       val holder =  ResourceViewHolder(parent)
        // The listener is set once per holder at creation, so recycling a holder to a new position
        // does not stack extra listeners on its item view.
        holder.itemView.setOnClickListener(ResourceClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        throw NullPointerException()
    }

    class ResourceViewHolder(parent:ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                com.obdator.play.R.layout.browser_item_resource,
                parent,
                false
            )
        ) {
        /**
         * Both views are found once per holder, so binding does not repeat findViewById.
         */
        val nameView: TextView = itemView.findViewById(com.obdator.play.R.id.browser_resource_item_name)
        val urlView: TextView = itemView.findViewById(com.obdator.play.R.id.browser_resource_item_url)

        companion object
    }
}
