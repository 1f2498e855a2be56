/*
 * Toggles whether a track is a favorite in the holder's repository, then refreshes the
 * notification and tells each registered player listener the new favorite state.
 */
package app.player

import com.obdator.play.music.models.Music

internal suspend fun changeFavoriteJob(playerHolder: MediaPlayerHolder, music: Music){
    val repository = playerHolder.favoriteRepository
    val isFavorite = if(!repository.isFavorites(music.id)){
            repository.addFavorite(music.id)
            true
        }else{
        repository.dao.deleteById(music.id)
        false
        }
    //send to notification
    playerHolder.notificationController.update()
    //notify player listeners
    for (listener in PlayerController.listeners) {
        listener.onFavoriteChanged(isFavorite)
    }
}
