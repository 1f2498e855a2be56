/*
 * Generic RecyclerView adapter base. Rows come from createBinding wrapped in a shared ViewHolder,
 * binding is passed on to bindItem, and the row count is the size of the mutable items list, which
 * subclasses fill and then notify on their own.
 */
package com.obdator.play.browser.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util.file.CoroutineUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

abstract class BaseAdapter<T, VB : ViewBinding> :
    RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    /**
     * Shared Glide options for thumbnails: center-crop first, then round the cropped corners with
     * a 16 dp radius.
     */
    val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(16)))

    val pressedAlpha = 0.1f

    val items = mutableListOf<T>()

    /**
     * Holds the binding as plain ViewBinding, so bindItem must cast it to VB to reach typed views.
     */
    class ViewHolder(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    abstract fun bindItem(holder: ViewHolder, position: Int)
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount() = items.size
}
