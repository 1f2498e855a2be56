/*
 * Binds TaskModel items to one of two row layouts: view type 1 for items whose status is 8, and
 * type 0 for all others. Type-1 rows show size, date and a thumbnail chosen by fileType. For
 * fileType 12, a media duration is read on an IO coroutine and kept in pathCache. Type-0 rows show
 * progress, a status text and a thumbnail decoded from Base64 or loaded from a URL. The coroutine
 * scope lives from attach to detach: onDetachedFromRecyclerView cancels it, and
 * onAttachedToRecyclerView creates a fresh one if the old one is no longer active.
 */
package com.obdator.play.browser.ui.download

import app.toast.LogUtils

import android.graphics.BitmapFactory
import android.text.format.Formatter
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.browser.data.navscreen.HasStatus
import app.browser.data.navscreen.TaskModel
import app.browser.download.task.DownloadItemLongClickListener
import app.toast.MediaUtils
import app.browser.utils.icon.IconUtils
import app.browser.utils.icon.TimeFormatter
import app.ui.common.CheckableItem
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.browser.ui.base.BaseSelectAdapter
import com.obdator.play.databinding.BrowserItemDownloadedBinding
import com.obdator.play.databinding.BrowserItemDownloadingBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * callback goes to BaseSelectAdapter, and mGlide is the request manager that every thumbnail load
 * in bindItem goes through.
 */
class DownloadAdapter(
    private val mGlide: RequestManager,
    callback: (CheckableItem<TaskModel>, Int) -> Unit,
    val longClick: (CheckableItem<TaskModel>, Int) -> Unit,
) : BaseSelectAdapter<TaskModel, ViewBinding>(callback) {
    val lock = Any()
    /**
     * This is a var because onAttachedToRecyclerView replaces it once a detach has cancelled it.
     */
    private var scope: CoroutineScope = CoroutineUtils.createScope()
    /**
     * Maps a file's absolute path to its formatted media duration, so rebinding a row reuses the
     * string instead of reading the file again. It is concurrent because IO coroutines write it
     * while the main thread reads it.
     */
    private val pathCache = ConcurrentHashMap<String, String>()
    init {
        // While selectMode is true, bindItem hides appImage and secondImage and shows firstImage;
        // it recomputes this on every bind.
        selectMode = true
    }

    override fun getItemViewType(position: Int): Int {
        // Only status 8 gives type 1. createBinding and bindItem branch on the same values, so all
        // three must change together.
        return if (items[position].item.status == 8) 1 else 0
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 1) {
            BrowserItemDownloadedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            BrowserItemDownloadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
    }

    // Intentionally ignores list updates.
    override fun setItems(list: List<CheckableItem<TaskModel>>, notify: Boolean) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ViewBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The listener gets the holder, this adapter and the view type. It is set once per holder,
        // not on every bind.
        holder.itemView.setOnLongClickListener(
            DownloadItemLongClickListener(
                holder,
                this,
                viewType
            )
        )
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A scope cancelled by an earlier detach cannot launch new work, so reattaching needs a
        // new one.
        if (!scope.isActive) {
            scope = CoroutineUtils.createScope()
        }
    }

    override fun bindItem(holder: ViewHolder<ViewBinding>, position: Int) {
        val boxItem = items[position]
        val item = boxItem.item
        val ctx = holder.itemView.context
        LogUtils.logDebug(
            "TAG",
            "bind: ${item.fileName},viewtype:${holder.itemViewType}, status:${item.status}, action:${item.action}"
        )
        when (holder.itemViewType) {

            1 -> {
                val binding: BrowserItemDownloadedBinding =
                    holder.binding as BrowserItemDownloadedBinding
                binding.appImage.isVisible = !selectMode

                binding.secondText.text = item.fileName
                // A total of 0 or less shows "--B" instead of a formatted size.
                binding.thirdText.text =
                    if (item.total > 0) Formatter.formatFileSize(ctx, item.total)
                        .uppercase() else "--B"
                binding.timeText.text = TimeFormatter.formatDate(ctx, item.timestamp)
                // The item is stored as a tag so the background duration job can check, by
                // identity, that this view still shows the same item when it finishes.
                binding.firstText.tag = item
                when (item.fileType) {
                    12 -> {
                        binding.firstText.isVisible = true
                        // The cache is keyed by the file's absolute path, the same key the
                        // background job writes under.
                        val cachedDuration = pathCache[item.realFile?.absolutePath ?: ""]
                        if (cachedDuration.isNullOrEmpty()) {
                            // Cache the duration in the background, then show it on the main thread
                            scope.launch(Dispatchers.IO) {
                                val formatDuration =
                                    MediaUtils.formatMediaDuration(item.realFile)
                                pathCache[item.realFile?.absolutePath ?: ""] = formatDuration
                                withContext(Dispatchers.Main) {
                                    // A recycled view may have been rebound to another item while
                                    // the job ran; this identity check drops the stale result in
                                    // that case.
                                    if (binding.firstText.tag === item) {
                                        binding.firstText.text = formatDuration
                                    }
                                }
                            }
                            binding.firstText.text = MediaUtils.formatMediaDuration(item.realFile)
                        } else {
                            binding.firstText.text = cachedDuration
                        }

                        // fileType 12 gets a thumbWidth × thumbHeight icon, while every other type
                        // gets a thumbWidth square.
                        val layoutParams = binding.icon.layoutParams
                        layoutParams.width = thumbWidth
                        layoutParams.height = thumbHeight
                        binding.icon.layoutParams = layoutParams
                        if (item.realFile != null) {
                            // frame(0L) asks Glide for the frame at time 0 of the file. The video
                            // placeholder drawable stands in while loading and on error.
                            mGlide.asDrawable().load(item.realFile)
                                .frame(0L)
                                .apply(requestOptions)
                                .transform(FitCenter(), RoundedCorners(CoroutineUtils.dp(4)))
                                .placeholder(R.drawable.ic_list_sniffer_video)
                                .error(R.drawable.ic_list_sniffer_video)
                                .into(binding.icon)
                        } else {
                            // With no file, only the placeholder drawable is shown, with the same
                            // rounding as a real preview.
                            mGlide.load(R.drawable.ic_list_sniffer_video)
                                .apply(requestOptions)
                                .transform(FitCenter(), RoundedCorners(CoroutineUtils.dp(4)))
                                .into(binding.icon)
                        }
                    }

                    11 -> {
                        binding.firstText.isVisible = false
                        val layoutParams = binding.icon.layoutParams
                        layoutParams.width = thumbWidth
                        layoutParams.height = thumbWidth
                        binding.icon.layoutParams = layoutParams
                        // Glide shows the IconUtils drawable when realFile is null, and
                        // dontAnimate avoids a cross-fade on rebinding.
                        mGlide.load(item.realFile)
                            .apply(requestOptions)
                            .transform(FitCenter(), RoundedCorners(CoroutineUtils.dp(4)))
                            .fallback(IconUtils.getIconDrawable(ctx, item.mimeType, false))
                            .dontAnimate()
                            .into(binding.icon)
                    }

                    else -> {
                        binding.firstText.isVisible = false
                        val layoutParams = binding.icon.layoutParams
                        layoutParams.width = thumbWidth
                        layoutParams.height = thumbWidth
                        binding.icon.layoutParams = layoutParams
                        // Other file types show no preview, only the icon IconUtils picks by
                        // mimeType.
                        binding.icon.setImageDrawable(
                            IconUtils.getIconDrawable(
                                ctx,
                                item.mimeType,
                                false
                            )
                        )
                    }
                }
                // The check image follows the CheckableItem's state at bind time, so a change only
                // shows after the row is bound again.
                binding.appImage.setImageResource(if (boxItem.isChecked()) R.drawable.ic_list_download_done_cb_sel else R.drawable.ic_list_download_done_cb_nor)
            }
            0 -> {
                val binding: BrowserItemDownloadingBinding =
                    holder.binding as BrowserItemDownloadingBinding
                binding.secondImage.isVisible = !selectMode
                binding.firstImage.isInvisible = !selectMode
                // The image is selected for every status except 1 and 2.
                binding.firstImage.isSelected =
                    !((1..2).contains(item.status))
                val progress = item.progress
                val total =
                    item.total
                // The percentage comes from integer division of longs, with total raised to at
                // least 1 so there is no division by zero. Example: progress 512 and total 2048
                // give 51200 / 2048 = 25.
                val ratio = (progress * 100L / total.coerceAtLeast(1L)).toInt()

                // The total part reads "--B" when total is 0 or less, while the downloaded part is
                // always formatted.
                binding.thirdText.text =
                    ctx.getString(R.string.browser_start_total_size,
                        Formatter.formatFileSize(ctx, progress).uppercase(),
                        if (total <= 0) "--B" else Formatter.formatFileSize(ctx, total).uppercase())
                LogUtils.logDebug("TAG", "bind: ratio: $progress:$total=$ratio")
                binding.secondImage.setImageResource(if (boxItem.isChecked()) R.drawable.ic_list_download_done_cb_sel else R.drawable.ic_list_download_done_cb_nor)
                // The speed text is built on every bind but shown only for status 2.
                val speed = "${
                    Formatter.formatFileSize(ctx, item.speed).uppercase()
                }/s"
                // Statuses 1 through 7 each map to a fixed text. Any other status leaves the text
                // blank; status 8 never reaches this layout because of getItemViewType.
                binding.fourthText.text = when (item.status) {
                    1 -> {
                        ctx.getString(R.string.linking)
                    }
                    2 -> {
                        speed
                    }
                    3 -> {
                        ctx.getString(R.string.paused)
                    }
                    4 -> {
                        ctx.getString(R.string.no_network)
                    }
                    5 -> {
                        ctx.getString(R.string.timeout)
                    }
                    6 -> {
                        ctx.getString(R.string.invalid_link)
                    }
                    7 -> {
                        ctx.getString(R.string.waiting_for_wifi)
                    }

                    else -> {
                        ""
                    }
                }
                if (item.fileType == 12) {
                    // Here the duration comes from the item itself, not from reading the file as
                    // type-1 rows do.
                    binding.firstText.text = TimeFormatter.formatDuration(item.duration)
                    binding.firstText.isVisible = true
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbHeight
                    binding.icon.layoutParams = layoutParams
                } else {
                    binding.firstText.isVisible = false
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbWidth
                    binding.icon.layoutParams = layoutParams
                }
                binding.progressBar.setProgress(ratio)
                // The icon is reloaded only when the shown name changes. Frequent progress rebinds
                // therefore do not decode the Base64 thumbnail or restart a Glide load each time.
                if (binding.secondText.text != item.fileName) {
                    binding.secondText.text = item.fileName
                    // fileTypes 11 and 12 use fixed sniffer drawables, and all others use the
                    // IconUtils icon for the mimeType.
                    val fallback = when (item.fileType) {
                        11 -> {
                            ContextCompat.getDrawable(ctx, R.drawable.ic_list_sniffer_audio)
                        }
                        12 -> {
                            ContextCompat.getDrawable(ctx, R.drawable.ic_list_sniffer_video)
                        }

                        else -> IconUtils.getIconDrawable(ctx, item.mimeType, false)
                    }
                    // The decoded thumbnail takes priority over thumbnailUrl; with neither, the
                    // fallback is set directly.
                    if (item.thumbnail.isNotEmpty()) {
                        val bitmap: ByteArray = Base64.decode(item.thumbnail, Base64.DEFAULT)
                        // Disk caching is turned off because the source is a Bitmap decoded in
                        // memory here. If decodeByteArray returns null, Glide shows the fallback.
                        mGlide.asDrawable().load(
                            BitmapFactory.decodeByteArray(
                                bitmap,
                                0,
                                bitmap.size
                            )
                        ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .fallback(fallback)
                            .error(fallback)
                            .transform(FitCenter(), RoundedCorners(CoroutineUtils.dp(4)))
                            .dontAnimate()
                            .into(binding.icon)
                    } else if (item.thumbnailUrl.isNotEmpty()) {
                        mGlide.load(item.thumbnailUrl)
                            .fallback(fallback)
                            .error(fallback)
                            .transform(FitCenter(), RoundedCorners(CoroutineUtils.dp(4)))
                            .dontAnimate()
                            .into(binding.icon)
                    } else {
                        binding.icon.setImageDrawable(fallback)
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops any duration jobs still running so they do not touch views after detach;
        // onAttachedToRecyclerView supplies a new scope.
        scope.cancel()
    }

    fun getItemAt(position: Int): HasStatus? {
        // Positions outside 0 until itemCount, such as -1, return null instead of throwing.
        return if (position in 0 until itemCount) {
            items[position].item
        } else {
            null
        }
    }

    companion object {
        /**
         * These sizes are computed once and shared by every adapter instance and every row.
         */
        val thumbWidth = CoroutineUtils.dp(50)
        val thumbHeight = CoroutineUtils.dp(38)
    }
}
