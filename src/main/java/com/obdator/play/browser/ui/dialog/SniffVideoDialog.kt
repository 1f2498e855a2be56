/*
 * Shows the results of a video sniff in a bottom sheet, either as a list of separate resources
 * with checkboxes or, in mode 1, as one resource header followed by its quality options.
 * showSniffResult resets the adapter lists and selectedVideos, refills them from the MediaResult,
 * then shows the sheet. The click listeners and observers built in the adapter all receive this
 * dialog or its adapter, so they share selectedVideos and the row data with it. The download
 * button is enabled only while selectedVideos is non-empty. Sizes, durations and bitmap thumbnails
 * can arrive later, so binding shows placeholders and observes the value under lifecycleOwner.
 */
package com.obdator.play.browser.ui.dialog

import app.browser.dialog.NormalVideoSizeObserver
import app.browser.dialog.NormalVideoDurationObserver
import app.browser.dialog.ThumbnailObserver
import app.browser.dialog.SpecialVideoSizeObserver
import app.browser.dialog.VideoThumbnailObserver
import app.browser.dialog.DurationObserver
import app.browser.dialog.NormalVideoRenameClickListener
import app.browser.dialog.NormalVideoSelectClickListener
import app.browser.dialog.SpecialVideoSelectClickListener
import app.browser.dialog.RenameClickListener
import app.browser.dialog.SniffShowListener
import app.browser.dialog.SniffDismissListener
import app.browser.dialog.SniffSaveListener
import android.content.Context
import android.graphics.Bitmap
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.prefs.DownloadPreferences
import app.browser.video.MediaInfo
import app.browser.video.MediaResult
import app.browser.video.SniffedVideo
import app.browser.video.VideoInfo2
import app.browser.utils.icon.TimeFormatter
import app.util.file.CoroutineUtils

/**
 * The context inflates the layout and formats sizes; the lifecycleOwner scopes every observer
 * registered while binding rows, so those observers stop when it is destroyed.
 */
class SniffVideoDialog(val context: Context, val lifecycleOwner: LifecycleOwner) {

    /**
     * The sheet gets its content, show listener and behavior settings in init, before any call to
     * showSniffResult can show it.
     */
    val bottomSheet = BottomSheetDialog(context)

    /**
     * Inflated with no parent; init attaches it to the sheet through setContentView.
     */
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_sniff_video, null, false)

    /**
     * A single adapter whose lists are cleared and refilled in place by showSniffResult rather
     * than replaced.
     */
    val adapter = VideosAdapter()

    /**
     * Assigned in init; a click runs SniffSaveListener, and its enabled state follows whether
     * selectedVideos is empty.
     */
    val downloadButton: View

    /**
     * These two groups are always set to opposite visibility, so only the video list or the ban
     * notice is shown.
     */
    val videosGroup: Group
    val banGroup: Group
    /**
     * Keyed by video url, so selecting the same url twice replaces the entry instead of adding a
     * second one.
     */
    val selectedVideos = hashMapOf<String, SniffedVideo>()

    /**
     * Replaced with onResult on each non-ban call to showSniffResult and set to null in the ban
     * state.
     */
    var resultCallback: ((List<SniffedVideo>) -> Unit)? = null

    /**
     * Wraps the private shared-preferences file named "NetworkPreferences".
     */
    val preferences =
        DownloadPreferences(
            context.getSharedPreferences(
                "NetworkPreferences",
                Context.MODE_PRIVATE
            )
        )

    /**
     * The view lookups must run before the listeners and sheet setup below, because those steps
     * use the views found here.
     */
    init {
        val videosRecycler: RecyclerView = contentView.findViewById(R.id.recyclerView)
        downloadButton = contentView.findViewById(R.id.sniffVideoTitle)
        videosGroup = contentView.findViewById(R.id.loadingGroup)
        banGroup = contentView.findViewById(R.id.closeGroup)
        val declineButton: View = contentView.findViewById(R.id.sniffVideoClose)

        videosRecycler.layoutManager = LinearLayoutManager(videosRecycler.context)
        // After the adapter is attached, the list height is capped at 53% of the screen only when
        // the recycler's parent is a ConstraintLayout. For example, a 2000 px screen gives a cap
        // of 1060 px. With any other parent, the safe cast yields null and no cap is set.
        videosRecycler.adapter = adapter

        (videosRecycler.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxHeight =
            (CoroutineUtils.screenHeight() * 0.53f).toInt()

        // selectedVideos is still empty here, so the button starts disabled.
        downloadButton.isEnabled = selectedVideos.isNotEmpty()

        downloadButton.setOnClickListener(SniffSaveListener(this))
        declineButton.setOnClickListener(SniffDismissListener(this))

        // Config bottom sheet
        bottomSheet.setContentView(contentView)
        // skipCollapsed makes the sheet skip the collapsed state and go straight between expanded
        // and hidden.
        bottomSheet.setOnShowListener(SniffShowListener(this))
        bottomSheet.behavior.skipCollapsed = true
    }

    /**
     * Status 3 clears all state and shows the ban notice. Any other status shows the list, but it
     * is refreshed only when mediaResult is non-null. With a null result, the previous rows and
     * selection stay while the callback is replaced. The sheet is shown in every case.
     */
    fun showSniffResult(
        mediaResult: MediaResult?,
        status: Int,
        onResult: ((List<SniffedVideo>) -> Unit)?
    ) {
        // Status 3 shows the ban notice instead of the video list
        if (status == 3) {
            banGroup.visibility = View.VISIBLE
            videosGroup.visibility = View.GONE
            resultCallback = null
            adapter.resourceList.clear()
            adapter.qualityList.clear()
            selectedVideos.clear()
            adapter.headerResource = null
            adapter.selectedQuality = null
            // The whole data set was emptied, so a full refresh is needed rather than per-item
            // notifications.
            adapter.notifyDataSetChanged()
        } else {
            videosGroup.visibility = View.VISIBLE
            banGroup.visibility = View.GONE
            resultCallback = onResult
            mediaResult?.run {
                adapter.resourceList.clear()
                adapter.qualityList.clear()
                selectedVideos.clear()
                adapter.headerResource = null
                adapter.selectedQuality = null
                // mode must be set before notifyDataSetChanged, because getItemCount and
                // getItemViewType both branch on it.
                adapter.mode = parseType
                // Mode 1: a single resource offered in several qualities
                if (parseType == 1) {
                    // Only the first resource in the map is used. For example, a resource with
                    // videos [720p, 480p] gives a qualityList of 2 and an item count of 3,
                    // counting the header.
                    resources.values.firstOrNull()?.let {
                        adapter.headerResource = it
                        // The highlighted quality is the first video, the one selected below.
                        adapter.selectedQuality = it.videos.firstOrNull()
                        adapter.qualityList.addAll(it.videos)

                        // 默认选中第一个
                        it.videos.firstOrNull()?.let { default ->
                            val fileName =
                                adapter.buildFileName(it.fileName, default.quality, default.extension)
                            // For example, fileName "clip" with quality "720p" and extension "mp4"
                            // is stored under the video's url as "clip_720p.mp4".
                            selectedVideos[default.url] =
                                SniffedVideo(
                                    fileName,
                                    default.url,
                                    default.duration,
                                    default.size,
                                    default.quality,
                                    default.extension,
                                    it.isBitmapThumbnail,
                                    it.thumbnailUrl,
                                    it.thumbnail
                                )
                        }
                    }
                } else {
                    // In the other modes, each resource becomes one row and nothing is
                    // preselected.
                    adapter.resourceList.addAll(resources.values)
                }
                // The button ends up enabled only in mode 1 when the first resource has at least
                // one video.
                updateDownloadButton()
                adapter.notifyDataSetChanged()
            }
        }
        // Reached on every path, including the ban state and a null mediaResult.
        bottomSheet.show()
    }

    /**
     * Must be called after every change to selectedVideos, since the button does not observe the
     * map.
     */
    fun updateDownloadButton() {
        downloadButton.isEnabled = selectedVideos.isNotEmpty()
    }

    /**
     * An inner class, so it reads selectedVideos, context and lifecycleOwner from the enclosing
     * dialog.
     */
    inner class VideosAdapter : RecyclerView.Adapter<VideoViewHolder>() {

        /**
         * 1 selects the header-plus-qualities layout; any other value shows one normal row per
         * resource.
         */
        var mode: Int = 0

        /**
         * The resource whose name, duration and thumbnail fill the mode 1 header.
         */
        var headerResource: MediaInfo? = null

        /**
         * The quality whose duration the header displays; showSniffResult sets it to the first
         * video.
         */
        var selectedQuality: VideoInfo2? = null

        /**
         * Rows for modes other than 1, indexed directly by adapter position.
         */
        val resourceList = mutableListOf<MediaInfo>()

        /**
         * Quality rows for mode 1, offset by one because the header sits at position 0.
         */
        val qualityList = mutableListOf<VideoInfo2>()

        /**
         * A null name falls back to "Video", so quality "1080p" with extension "mp4" gives
         * "Video_1080p.mp4".
         */
        fun buildFileName(name: String?, quality: String, extension: String): String {
            return "${name ?: "Video"}_$quality.$extension"
        }

        override fun getItemCount(): Int {
            return if (mode == 1) {
                // The extra 1 is the header row.
                qualityList.size + 1
            } else {
                resourceList.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (mode == 1) {
                // 1001 marks the header and 1002 the quality rows. Other modes return the default
                // type, which falls into the else branch of onCreateViewHolder.
                if (position == 0) 1001 else 1002
            } else super.getItemViewType(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VideoViewHolder {
            // Click listeners are attached once per holder here, not on every bind. Each listener
            // gets the holder so it can resolve the current row when clicked.
            return when (viewType) {
                1001 -> {
                    SpecialVideoHeaderViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_special_video_header, parent, false)
                    ).also {
                        it.editNameButton.setOnClickListener(RenameClickListener(this, this@SniffVideoDialog, it))
                    }
                }

                1002 -> {
                    SpecialVideoViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_special_video, parent, false)
                    ).also {
                        it.itemView.setOnClickListener(SpecialVideoSelectClickListener(this, it, this@SniffVideoDialog))
                    }
                }

                else -> {
                    NormalVideoViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_normal_video, parent, false)
                    ).also {
                        it.itemView.setOnClickListener(NormalVideoSelectClickListener(it, this, this@SniffVideoDialog))
                        it.editNameButton.setOnClickListener(NormalVideoRenameClickListener(it, this, this@SniffVideoDialog))
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            if (holder is SpecialVideoHeaderViewHolder) {
                // Falls back to "file" when there is no header resource or it has no display name.
                holder.nameText.text = headerResource?.getDisplayFileName() ?: "file"
                // A known duration is formatted at once. Otherwise, "--:--" is shown and
                // DurationObserver updates the header when the value arrives.
                selectedQuality?.duration?.value?.also { d ->
                    holder.durationText.text = TimeFormatter.formatDuration(d)
                } ?: kotlin.run {
                    holder.durationText.text = "--:--"
                    selectedQuality?.duration?.observe(
                        this@SniffVideoDialog.lifecycleOwner,
                        DurationObserver(holder)
                    )
                }

                val resource = headerResource
                // For bitmap thumbnails, the current bitmap is loaded even if it is null. An
                // observer is registered only while it is still missing. URL thumbnails go
                // straight to Glide.
                if (resource != null && resource.isBitmapThumbnail) {
                    loadThumbnailBitmap(holder.thumbnail, resource.thumbnail.value)
                    if (resource.thumbnail.value == null) {
                        resource.thumbnail.observe(
                            this@SniffVideoDialog.lifecycleOwner,
                            ThumbnailObserver(this@VideosAdapter, holder)
                        )
                    }
                } else {
                    loadThumbnailUrl(holder.thumbnail, resource?.thumbnailUrl)
                }
            } else if (holder is SpecialVideoViewHolder) {
                // position - 1 skips the header at position 0.
                val item = qualityList[position - 1]
                holder.qualityText.text = item.quality
                holder.typeText.text = item.extension
                // The radio state is derived from selectedVideos on every bind, so rebinding after
                // a selection change shows the new state.
                holder.radioButton.isChecked = selectedVideos.containsKey(item.url)
                // A negative size shows "--B". A missing size shows a placeholder string until
                // SpecialVideoSizeObserver receives the value.
                item.size.value?.also {
                    holder.sizeText.text =
                        if (it < 0) {
                            "--B"
                        } else {
                            Formatter.formatFileSize(context, it) ?: "--B"
                        }
                } ?: kotlin.run {
                    holder.sizeText.text = CoroutineUtils.getString(R.string.videoItemSizeContentDescription)
                    item.size.observe(
                        this@SniffVideoDialog.lifecycleOwner,
                        SpecialVideoSizeObserver(holder, this@SniffVideoDialog)
                    )
                }
                // With 2 qualities, the rows sit at positions 1 and 2, so the divider is hidden
                // only on position 2, the last row.
                if (holder.adapterPosition == qualityList.size) {
                    holder.divider.visibility = View.INVISIBLE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            } else if (holder is NormalVideoViewHolder) {
                // A normal row shows only the first video of its resource, for its type, duration,
                // size and checkbox.
                val item = resourceList[position]
                holder.nameText.text = item.getDisplayFileName()
                if (item.isBitmapThumbnail) {
                    loadThumbnailBitmap(holder.thumbnail, item.thumbnail.value)
                    if (item.thumbnail.value == null) {
                        item.thumbnail.observe(
                            this@SniffVideoDialog.lifecycleOwner,
                            VideoThumbnailObserver(this@VideosAdapter, holder)
                        )
                    }
                } else {
                    loadThumbnailUrl(holder.thumbnail, item.thumbnailUrl)
                }
                val defaultVideo = item.videos.firstOrNull()
                holder.typeText.text = defaultVideo?.extension ?: "--"
                // The box is checked when the first video's url is in selectedVideos; a resource
                // with no videos is always unchecked.
                holder.checkBox.isChecked = defaultVideo?.let {
                    selectedVideos.containsKey(it.url)
                } ?: false

                // Same pattern as the header: a known duration is formatted, otherwise "--:--" is
                // shown until the observer fires.
                defaultVideo?.duration?.value?.also {
                    holder.durationText.text = TimeFormatter.formatDuration(it)
                } ?: kotlin.run {
                    holder.durationText.text = "--:--"
                    defaultVideo?.duration?.observe(
                        this@SniffVideoDialog.lifecycleOwner,
                        NormalVideoDurationObserver(holder)
                    )
                }

                // Negative sizes show "--B". A size not yet known shows a placeholder until
                // NormalVideoSizeObserver receives it.
                defaultVideo?.size?.value?.also {
                    holder.sizeText.text =
                        if (it < 0) {
                            "--B"
                        } else {
                            Formatter.formatFileSize(context, it) ?: "--B"
                        }
                } ?: kotlin.run {
                    holder.sizeText.text = CoroutineUtils.getString(R.string.videoItemSizeContentDescription)
                    defaultVideo?.size?.observe(
                        this@SniffVideoDialog.lifecycleOwner,
                        NormalVideoSizeObserver(holder, this@SniffVideoDialog)
                    )
                }

                // The last row has index size - 1, and only that row hides its divider.
                if (holder.adapterPosition == resourceList.size - 1) {
                    holder.divider.visibility = View.INVISIBLE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            }
        }

        /**
         * frame(0L) asks Glide for the frame at time zero when the url points to a video. A
         * transparent drawable is used while loading and on failure. The image is center-cropped,
         * then given 4 dp rounded corners.
         */
        fun loadThumbnailUrl(imageView: ImageView, url: String?) {
            Glide.with(imageView)
                .asDrawable()
                .load(url)
                .frame(0L)
                .placeholder(R.drawable.app_transparent)
                .error(R.drawable.app_transparent)
                .transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(4)))
                .into(imageView)
        }

        /**
         * Disk caching is off because the source is an in-memory bitmap. A null bitmap leaves the
         * transparent error drawable until an observer reloads the thumbnail.
         */
        fun loadThumbnailBitmap(imageView: ImageView, bitmap: Bitmap?) {
            Glide.with(imageView)
                .asDrawable()
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .error(R.drawable.app_transparent)
                .transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(4)))
                .into(imageView)
        }
    }

    /**
     * The common base type, so one adapter can hold all three row kinds.
     */
    open class VideoViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * Views for a normal resource row, looked up once when the holder is created.
     */
    class NormalVideoViewHolder(item: View) : VideoViewHolder(item) {
        val checkBox: CheckBox = item.findViewById(R.id.checkbox)
        val thumbnail: ImageView = item.findViewById(R.id.cover)
        val durationText: TextView = item.findViewById(R.id.time)
        val nameText: TextView = item.findViewById(R.id.folder)
        val typeText: TextView = item.findViewById(R.id.text_three)
        val sizeText: TextView = item.findViewById(R.id.path_text)

        val editNameButton: ImageView = item.findViewById(R.id.background_image)
        val divider: View = item.findViewById(R.id.spacer_view_three)
    }

    /**
     * Views for one quality option in mode 1, with a radio button for the single choice.
     */
    class SpecialVideoViewHolder(item: View) : VideoViewHolder(item) {
        val radioButton: RadioButton = item.findViewById(R.id.selected)
        val qualityText: TextView = item.findViewById(R.id.name2)
        val typeText: TextView = item.findViewById(R.id.time)
        val sizeText: TextView = item.findViewById(R.id.path_text)

        val divider: View = item.findViewById(R.id.spacer_view_three)
    }

    /**
     * Views for the mode 1 header, which has a rename button but no selection control.
     */
    class SpecialVideoHeaderViewHolder(item: View) : VideoViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.cover)
        val durationText: TextView = item.findViewById(R.id.text_three)
        val nameText: TextView = item.findViewById(R.id.folder)
        val editNameButton: ImageView = item.findViewById(R.id.background_image)
    }
}
