package com.obdator.play.browser.ui.link

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obdator.play.R
import com.obdator.play.browser.ui.base.BaseSelectAdapter
import com.obdator.play.databinding.BrowserItemLinkBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.browser.utils.icon.UrlUtils
import app.player.ui.SelectableItem
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.ui.common.CheckableItem
import app.ui.link.listener.LinkLongClickListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Locale
import java.util.NoSuchElementException

/**
 * Adapter for the link grid. While select mode is on, the list always ends with one placeholder
 * entry that is shown as an add tile.
 */
class LinkAdapter(
        val mGlide: RequestManager,
        val placeholderColor: Int,
        val fallbackColor: Int,
        var initPending: Boolean,
        callback: (item: CheckableItem<IconHolder<LinkEntity>>, index: Int) -> Unit,
        val longClick: (item: CheckableItem<IconHolder<LinkEntity>>, index: Int) -> Unit,
        val initSuccess: () -> Unit) :
        BaseSelectAdapter<IconHolder<LinkEntity>,
                BrowserItemLinkBinding>(callback) {

    companion object {
        /**
         * This is one shared instance that setItems and setSelectMode append. bindItem draws the
         * last position as the add tile by position alone, not by what this entry holds.
         */
        val placeholderItem = SelectableItem(IconHolder(LinkEntity("")))

        /**
         * Lookup is by exact string equality on the stored url, so a trailing slash or a different
         * scheme misses and the stored icon is used instead.
         */
        val iconResByUrl = mapOf(
                "https://www.google.com" to R.mipmap.ic_google,
                "https://m.youtube.com" to R.mipmap.ic_youtube,
                "https://m.facebook.com" to R.mipmap.ic_facebook,
                "https://www.amazon.com" to R.mipmap.ic_amazon,
                "https://www.reddit.com" to R.mipmap.ic_reddit,
                "https://mobile.twitter.com" to R.mipmap.ic_twitter,
                "https://www.wikipedia.org" to R.mipmap.ic_wikipedia
        )
    }

    init {
        // Select mode starts on, so setItems appends the placeholder until it is turned off.
        selectMode = true
    }

    class IconLoadListener(
            private val binding: BrowserItemLinkBinding,
            private val adapter: LinkAdapter) : RequestListener<Drawable> {

        /**
         * On failure the uppercase first letter is shown on the fallback color, so the tile is
         * never blank. Returning false leaves Glide's own failure handling in place.
         */
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean): Boolean {
            binding.apply {
                firstText.visibility = View.VISIBLE
                card.setCardBackgroundColor(
                        adapter.fallbackColor)
            }
            return false
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean): Boolean {
            binding.apply {
                // The icon covers the tile, so the letter is hidden and the card goes white behind
                // it.
                firstText.visibility = View.INVISIBLE
                card.setCardBackgroundColor(Color.WHITE)
            }
            return false
        }

    }

    override fun bindItem(holder: ViewHolder<BrowserItemLinkBinding>, position: Int) {
        "bind: $position"

        holder.binding.apply {
            // Item begins: select - invisible, not select - visible
            secondImage.visibility =
                    if (!selectMode) View.VISIBLE else View.INVISIBLE

            // Set select icon
            if (items[position].isChecked()) secondImage.setImageResource(R.drawable.ic_selected)
            else secondImage.setImageResource(R.drawable.ic_not_selected)

            // In select mode the last item is the add placeholder
            if (position == itemCount - 1 && selectMode) {
                card.setCardBackgroundColor(placeholderColor)
                mGlide.load(R.drawable.ic_add_simple)
                        .apply(RequestOptions().transform(CenterInside()))
                        .thumbnail(selectedAlpha)
                        .into(firstImage)

                // Holders are recycled, so a letter left from an earlier link must be cleared
                // here.
                firstText.text = ""
            } else {
                // Fetch domain's first char
                val charName = UrlUtils
                        .getBaseDomain(items[position].item.value.url)
                        .let { if (it.isNotEmpty()) it.first().toString() else "" }

                // Get the stored icon of the item
                val data = items[position].item.icon

                // Set first char as text to the item
                firstText.text = charName.uppercase(Locale.getDefault())

                // Prefer a bundled icon for known urls
                val icon = iconResByUrl[items[position].item.value.url] ?: data

                // Load icon to the image view of the item
                mGlide.asDrawable()
                        .load(icon)
                        .apply(requestOptions)
                        .thumbnail(selectedAlpha)
                        .listener(IconLoadListener(this, this@LinkAdapter))
                        .into(firstImage)
            }

            // Set second text to the item
            secondText.text = items[position].item.value.title

            // Call initSuccess once the last item is bound while init is pending
            if (position == items.size - 1 && initPending) {
                // The flag is cleared before the callback runs, so initSuccess fires at most once
                // per pending init. In select mode, items.size - 1 is the placeholder's position.
                initPending = false
                initSuccess()
            }
        }
    }

    override fun getItemId(position: Int): Long =
            items[position].item.value.linkId

    override fun getItemViewType(position: Int): Int {
        // The last position always gets type 0, whatever the mode. LinkLongClickListener receives
        // this type to tell that slot apart.
        return if (position == itemCount - 1) 0 else 1
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): BrowserItemLinkBinding {
        return BrowserItemLinkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<BrowserItemLinkBinding> {
        // Create view holder and set long click first
        return super.createItemViewHolder(parent, viewType)
                .apply {
                    // The long-click listener is attached once per holder and handles every
                    // position the holder is later bound to.
                    itemView.setOnLongClickListener(
                            LinkLongClickListener(this, this@LinkAdapter, viewType)
                    )
                }
    }

    /**
     * super is told not to commit, so that a single notifyDataSetChanged covers both the new list
     * and the placeholder appended after it.
     */
    override fun setItems(
            list: List<CheckableItem<IconHolder<LinkEntity>>>,
            commit: Boolean) {
        // Set items as default, do not commit to apply additional items
        super.setItems(list, false)

        // Add additional item
        if (selectMode) this.items.add(placeholderItem)

        // If commit should be true
        if (commit) this.notifyDataSetChanged()
    }

    fun addIcon(iconData: IconHolder<LinkEntity>) {
        // Insert the new data into the last index before addition item
        val newItem = SelectableItem(iconData)
        // The new entry goes in before the current last entry, keeping the placeholder last. For
        // example, with 3 links plus the placeholder, insertIndex is 3 and the placeholder moves
        // to index 4.
        val insertIndex = itemCount - 1
        items.add(insertIndex, newItem)

        // Notify adapter to insert the new item into the item list at insert index
        notifyItemInserted(headerCount + insertIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<BrowserItemLinkBinding> =
        super.createItemViewHolder(parent, viewType).apply {
            // Add on long click listener to the item view
            itemView.setOnLongClickListener(LinkLongClickListener(this, this@LinkAdapter, viewType))
        }

    /**
     * Every call adds or removes one entry, even when the mode is unchanged. Calls must therefore
     * alternate to keep exactly one placeholder. Leaving select mode on an empty list throws
     * NoSuchElementException.
     */
    override fun setSelectMode(mode: Boolean, commit: Boolean) {
        // Check whether this call should be updated
        if(mode != selectMode) selectMode = mode

        /**
         * With edit mode, populate the items with
         * Additional link item at the last position
         */
        if(selectMode) {
            // User enters edit mode
            items.add(itemCount, placeholderItem)
        } else {
            // User leaves edit mode
            if (items.isEmpty()) throw NoSuchElementException("List is empty.")
            // The entry removed here is the one appended on entering select mode.
            items.removeAt(items.lastIndex)
        }

        // If commit should be true
        if(commit) this.notifyDataSetChanged()
    }
}
