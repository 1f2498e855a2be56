/*
 * Shows a bottom sheet of video collections and adds the videos in pendingVideos to whichever
 * collection is tapped. The caller sets pendingVideos before the tap. addToCollect then adds each
 * video or shows a toast for it, clears the list, dismisses the sheet, and moves the dialog's own
 * lifecycle from CREATED, set in init, to DESTROYED.
 */
package com.obdator.play.video.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.file.CoroutineUtils
import app.video.ui.dialog.AddVideolistButtonListener
import app.video.ui.dialog.AddVideolistShowListener
import com.obdator.play.R
import com.obdator.play.video.VideoViewModel
import com.obdator.play.video.models.VideoCollectInfo
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.ui.adapter.VideoCollectAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope

class AddVideolistDialog(
    val context: Context,
    val scope: CoroutineScope,
    val videoViewModel: VideoViewModel,
) : LifecycleOwner {
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    val lifecycleRegistry = LifecycleRegistry(this)
    val bottomSheet = BottomSheetDialog(context)
    val contextView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_add_playlist, null, false)
    val adapter = VideoCollectAdapter(false)
    val listView: RecyclerView = contextView.findViewById(R.id.playlist_recycler)
    var pendingVideos: List<VideoInfo>? = null

    init {
        val newListLayout = contextView.findViewById<View>(R.id.popup_layout)
        adapter.listener =
            object : VideoCollectAdapter.OnCollectItemListener {
                override fun onItemClick(
                    video: MutableList<VideoCollectInfo>,
                    position: Int,
                ) {
                    // A row without an entity is ignored.
                    val entity = video[position].videoCollectEntity
                    if (entity != null) {
                        addToCollect(entity.collectId, entity.name)
                    }
                }
            }
        // The list is capped at 40% of screen height, e.g. 2000 px gives 800, but only when its
        // layout params are ConstraintLayout params.
        listView.layoutManager = LinearLayoutManager(listView.context)
        (listView.layoutParams as? ConstraintLayout.LayoutParams)?.height =
            (CoroutineUtils.screenHeight() * 0.4f).toInt()
        listView.adapter = adapter

        newListLayout.setOnClickListener(AddVideolistButtonListener(this))
        bottomSheet.setContentView(contextView)
        bottomSheet.setOnShowListener(AddVideolistShowListener(this))
        // Expanding skips the collapsed state, so the sheet opens fully and hides without stopping
        // halfway.
        bottomSheet.behavior.skipCollapsed = true

        // Gives observers bound to this dialog a live owner until addToCollect sets DESTROYED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun addToCollect(
        collectId: Long,
        collectName: String,
    ) {
        // A video is added only if none of its collects has this collectId. A video whose collects
        // is null also takes the already-exists branch. Each video shows its own toast.
        pendingVideos?.forEach { videoInfo ->
            if (videoInfo.collects?.none { it.collectId == collectId } == true) {
                videoViewModel.addToCollect(videoInfo.videoEntity!!.mediaId, collectId)
                CoroutineUtils.showToast(
                    CoroutineUtils.getString(
                        R.string.app_add_list_success,
                        collectName,
                    ),
                )
            } else {
                CoroutineUtils.showToast(R.string.app_already_exists)
            }
        }
        // Cleared so that a later call adds nothing until pendingVideos is set again.
        pendingVideos = null

        bottomSheet.dismiss()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
