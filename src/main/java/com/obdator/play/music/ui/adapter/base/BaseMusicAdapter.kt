/*
 * Base RecyclerView adapter for song rows in a list or grid layout, marking the current song with
 * an accent text color and a Lottie animation. Subclasses override the typed onBindViewHolder and
 * createMusicViewHolder, and the framework overrides only cast and delegate to them. setMusics
 * replaces the data, while setPlayingMusic and setPlaying hold the playing state and rebind only
 * the affected rows. Animations are cancelled and cleared when a holder is recycled.
 */
package com.obdator.play.music.ui.adapter.base

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.obdator.play.music.R
import com.obdator.play.music.models.Music
import app.music.ui.listener.MusicItemListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

abstract class BaseMusicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val musics = ArrayList<Music>()
    var listener: MusicItemListener? = null
    /**
     * Every item reports this value as its view type. A value of 2 picks the grid layout and white
     * idle text, and any other value picks the list layout. A change reaches only holders created
     * or bound afterwards.
     */
    var layoutType: Int = 1
    /**
     * Read only in onBindViewHolder and changed only through setPlaying and setPlayingMusic, which
     * post the rebinds.
     */
    private var isPlaying = false
    private var playingMusic: Music? = null

    open fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = musics[position]
        holder.name.text = music.getFileNameWithoutExtension()
        val artist = music.artist
        // With artist "A" and album "B" this shows "A・B"; a null or empty artist shows just the
        // album.
        holder.albumName.text =
            if (artist.isNullOrEmpty()) music.album else artist + "・" + music.album
        // A null artistId shows the default album image without requesting art. Otherwise art is
        // loaded by albumId, and a null albumId or a failed load shows the default music image.
        // Both paths center-crop and round the corners by 4 dp.
        if (music.artistId == null) {
            Glide.with(holder.thumbnail)
                .load(R.drawable.image_default_album)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                         RoundedCorners(CoroutineUtils.dp(4))
                    )
                ).into(holder.thumbnail)
        } else {
            Glide.with(holder.thumbnail)
                .load(music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.image_default_music)
                        .error(R.drawable.image_default_music)
                        .transform(
                        CenterCrop(),
                        RoundedCorners(CoroutineUtils.dp(4))
                    )
                ).into(holder.thumbnail)
        }
        // The match uses Music's equals.
        if (playingMusic == music) {
            holder.name.setTextColor(holder.name.context.resources.getColor(R.color.purple_200))
            holder.playingLottie.visibility = View.VISIBLE
            // The playing row resets its animation and infinite repeat on each bind, and isPlaying
            // only picks play or pause, so setPlaying needs just this row rebound.
            holder.playingLottie.setAnimation("lottie/music_playing/data.json")
            holder.playingLottie.repeatCount = LottieDrawable.INFINITE
            if (isPlaying) {
                holder.playingLottie.playAnimation()
            } else {
                holder.playingLottie.pauseAnimation()
            }
        } else {
            if (layoutType == 2) {
                holder.name.setTextColor(holder.name.context.resources.getColor(R.color.white))
            } else {
                holder.name.setTextColor(holder.name.context.resources.getColor(R.color.main_icon_color))
            }
            // INVISIBLE keeps the animation's space, so the row text does not shift when the
            // animation appears.
            holder.playingLottie.visibility = View.INVISIBLE
        }
    }

    open fun createMusicViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return if (viewType == 2) {
            MusicViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_music_grid,
                    parent,
                    false
                )
            )
        } else {
            MusicViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_music_list,
                    parent,
                    false
                )
            )
        }
    }

    fun setMusics(musics: List<Music>) {
        this.musics.clear()
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter.
        this.musics.addAll(musics)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return musics.size
    }

    override fun getItemId(position: Int): Long {
        return musics[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return layoutType
    }

    fun setPlayingMusic(playingMusic: Music?) {
        // The old row's index is looked up before the field is overwritten and the new row's
        // after, so the old row loses its highlight and the new one gains it.
        notifyItemChanged(musics.indexOf(this.playingMusic), "playLoad")
        this.playingMusic = playingMusic
        notifyItemChanged(musics.indexOf(playingMusic), "playLoad")
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
        notifyItemChanged(musics.indexOf(this.playingMusic), "playLoad")
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as MusicViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMusicViewHolder(parent, viewType)
    }

    class MusicViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.background_image)
        val playingLottie: LottieAnimationView = item.findViewById(R.id.lottie_animation_view)
        val name: TextView = item.findViewById(R.id.folder)
        val albumName: TextView = item.findViewById(R.id.count)
        val moreIcon: ImageView = item.findViewById(R.id.image_eight)
    }

    // Stable ids are always enabled, whatever value is passed.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as MusicViewHolder
        super.onViewRecycled(viewHolder)
        // Cancelling and clearing the composition stops a reused holder from carrying on the
        // previous row's animation.
        viewHolder.playingLottie.cancelAnimation()
        if(viewHolder.playingLottie.drawable is LottieDrawable){
            (viewHolder.playingLottie.drawable as LottieDrawable).clearComposition()
        }
    }
}
