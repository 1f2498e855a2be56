/*
 * Binds browsing-history entries, each wrapped with its icon source, into list rows and loads the
 * icon through Glide. bindItem fills the two text fields and passes the Glide request a
 * ThumbnailTarget. That target either shows the loaded drawable or falls back to an uppercase
 * letter of the entry's base domain. Each row gets its click listener once, when its holder is
 * created. getItem gives bounds-checked access that the history decoration relies on, and
 * updateData replaces the whole list and triggers a full rebind.
 */
package com.obdator.play.browser.ui.history

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.stats.model.HistoryEntity
import app.ui.common.IconProvider
import app.browser.history.dialog.HistoryItemClickListener
import app.browser.utils.icon.UrlUtils
import com.obdator.play.browser.ui.base.BaseAdapter
import com.obdator.play.databinding.BrowserItemHistoryBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget
import app.util.file.CoroutineUtils

class HistoryAdapter(
    val mGlide: RequestManager,
    val itemListener: ItemSelectedListener?
) : BaseAdapter<IconProvider<HistoryEntity>, ViewBinding>() {

    override fun bindItem(holder: BaseAdapter.ViewHolder, position: Int) {
        val binding = holder.binding as BrowserItemHistoryBinding
        val provider = items[position]
        val item = provider.getItem()
        val title = item.title
        val domain = item.url
        // An entry with a null or empty title shows the URL's base domain in its place, while
        // firstText always shows the full URL.
        val displayTitle = if (TextUtils.isEmpty(title)) UrlUtils.getBaseDomain(domain) else title
        binding.secondText.setText(displayTitle)
        binding.firstText.setText(domain)
        
        val icon = provider.icon
        // Every bind starts a new load into a fresh target on the same ImageView. Glide calls
        // setResource with null when a load starts, fails or is cleared, and that null triggers
        // the letter fallback.
        val req = mGlide
            .load(icon)
            .apply(requestOptions)
            .thumbnail(pressedAlpha)
        
        req.into(ThumbnailTarget(binding, provider, binding.image))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return BrowserItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val holder = BaseAdapter.ViewHolder(createBinding(parent, viewType))
        // The listener is attached once per holder, not on every bind, and is given both the
        // holder and this adapter rather than a fixed item.
        holder.itemView.setOnClickListener(HistoryItemClickListener(holder, this))
        return holder
    }

    /**
     * Returns null for any position outside 0 until itemCount, such as -1 or itemCount, so callers
     * can probe neighbours without their own bounds checks.
     */
    fun getItem(position: Int): HistoryEntity? {
        if (position >= 0 && position < itemCount) {
            val provider = items[position]
            return provider.getItem()
        }
        return null
    }

    /**
     * Replaces every item and calls notifyDataSetChanged, so all visible rows rebind and the
     * decorations redraw; an empty list clears the adapter.
     */
    fun updateData(data: List<IconProvider<HistoryEntity>>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    interface ItemSelectedListener {
        fun onItemSelected(item: HistoryEntity)
    }

    /**
     * item must be non-null whenever setResource receives a null drawable, because the fallback
     * dereferences it; bindItem always passes the row's provider.
     */
    class ThumbnailTarget(
        private val binding: BrowserItemHistoryBinding,
        private val item: IconProvider<HistoryEntity>?,
        view: ImageView?
    ) : ImageViewTarget<Drawable>(view) {
        override fun setResource(resource: Drawable?) {
            val drawable = resource
            if (drawable != null) {
                binding.image.setImageDrawable(drawable)
                binding.thirdText.setText("")
                // The white tint applies only when there is a real icon; the fallback clears it,
                // so the letter sits on the view's untinted background.
                binding.image.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
            } else {
                // Without an icon, the first letter of the domain is shown instead
                val domain = UrlUtils.getBaseDomain(item!!.getItem().url)
                val letter = Character.toUpperCase(CoroutineUtils.getFirstLetter(domain))

                binding.image.setBackgroundTintList(null)
                // Clearing the image and tint in the fallback keeps a recycled row from showing
                // the previous entry's icon behind the letter.
                binding.image.setImageURI(null)
                binding.thirdText.setText(letter.toString())
            }
        }
    }
}
