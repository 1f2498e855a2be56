/*
 * Binds bookmark entries to list rows, each showing a title (the URL's base domain when the title
 * is empty), the URL, a selection marker and a Glide-loaded icon. Rows come from BaseSelectAdapter
 * as checkable wrappers around an IconHolder, which carries both the bookmark entity and its icon
 * source. bindItem reads the checked flag and the entity, fills the text views, then starts the
 * icon load. The load ends in ImageTarget, which shows the drawable or falls back to a letter
 * badge. Long-presses go to a BookmarkLongClickListener attached once, when each holder is
 * created.
 */
package com.obdator.play.browser.ui.bookmarks

import app.browser.ui.bookmarks.BookmarkLongClickListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.util.file.CoroutineUtils
import com.obdator.play.R
import app.ui.common.CheckableItem
import com.obdator.play.browser.data.BookmarkEntity
import app.stats.model.IconHolder
import com.obdator.play.browser.ui.base.BaseSelectAdapter
import app.browser.utils.icon.UrlUtils
import com.obdator.play.databinding.BrowserItemBookmarkBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget

class BookmarkAdapter(
    private val mGlide: RequestManager,
    callback: ((CheckableItem<IconHolder<BookmarkEntity>>, Int) -> Unit),
    val longClick: (CheckableItem<IconHolder<BookmarkEntity>>, Int) -> Unit
) : BaseSelectAdapter<IconHolder<BookmarkEntity>, BrowserItemBookmarkBinding>(callback) {

    init {
        // Because select mode starts on, bindItem hides secondIcon until something sets selectMode
        // to false.
        selectMode = true
    }

    override fun bindItem(holder: ViewHolder<BrowserItemBookmarkBinding>, position: Int) {
        val iconHolder = items[position].item
        val checked = items[position].isChecked()
        val bookmarkEntity = iconHolder.value
        var title = bookmarkEntity.title

        // A null or empty title both fall back to the base domain of the URL.
        if (TextUtils.isEmpty(title)) {
            title = UrlUtils.getBaseDomain(bookmarkEntity.url)
        }
        val binding = holder.binding as BrowserItemBookmarkBinding
        binding.secondText.text = title
        binding.firstText.text = bookmarkEntity.url
        // The checked and unchecked marker images are shown only when select mode is off, and they
        // follow the item's checked flag.
        if (selectMode) {
            binding.secondIcon.isVisible = false
        } else {
            binding.secondIcon.isVisible = true
            binding.secondIcon.setImageResource(
                if (checked) {
                    R.drawable.ic_item_select
                } else {
                    R.drawable.ic_item_unselect
                }
            )
        }
        // The target gets the IconHolder as well as the view, so that a null resource can still
        // build the letter badge from the bookmark's URL.
        mGlide.load(iconHolder.icon)
            .apply(requestOptions)
            .thumbnail(selectedAlpha)
            .into(ImageTarget(binding, iconHolder, binding.firstIcon))


    }

    override fun createBinding(parent: ViewGroup, position: Int): BrowserItemBookmarkBinding {
        return BrowserItemBookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createItemViewHolder(parent: ViewGroup, position: Int): ViewHolder<BrowserItemBookmarkBinding> {
        val holder = super.createItemViewHolder(parent, position)

        // The listener receives the position passed to createItemViewHolder, so the value stays
        // fixed for this holder even when it is later rebound to other items.
        holder.itemView.setOnLongClickListener(BookmarkLongClickListener(this@BookmarkAdapter, holder, position))

        return holder
    }

    // Shows the loaded icon, or the first letter of the domain when no icon is available
    private class ImageTarget(
        private val binding: BrowserItemBookmarkBinding,
        private val iconHolder: IconHolder<BookmarkEntity>,
        view: ImageView
    ) :
        ImageViewTarget<Drawable>(view) {

        /**
         * Glide's ImageViewTarget calls this with the loaded drawable, or with null when there is
         * nothing to show.
         */
        override fun setResource(resource: Drawable?) {
            if (null != resource) {
                binding.firstIcon.setImageDrawable(resource)
                // Clearing the letter keeps it from drawing over a real icon, and the white tint
                // gives the icon a plain background.
                binding.thirdText.text = ""
                binding.firstIcon.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                val bookmarkEntity = iconHolder.value
                val url = UrlUtils.getBaseDomain(bookmarkEntity.url)
                // For example, a bookmark whose base domain is "example.com" shows the badge "E".
                binding.thirdText.text = CoroutineUtils.getFirstLetter(url).uppercaseChar().toString()
                // Dropping the tint and the image leaves only the letter visible on the view's
                // untinted background.
                binding.firstIcon.backgroundTintList = null
                binding.firstIcon.setImageURI(null)
            }
        }

    }

}
