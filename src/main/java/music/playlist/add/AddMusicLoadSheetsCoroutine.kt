/*
 * Builds the choice lists for the add-music screen by rebuilding viewModel.items with one entry
 * per other non-empty song sheet and an all-songs entry placed first. Songs already in the target
 * sheet (playlistId) are marked selected in every list. The target sheet's songs are gathered
 * first, because each later list is checked against them. The all-songs list is filtered by the
 * duration preference and sorted by the saved sort settings before it is added.
 */
package music.playlist.add

import app.playlist.model.AllSongList
import app.playlist.model.MusicChoice
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.playlit.add.AddMusicViewModel

/**
 * 加载所有歌单的音乐，并标记已在当前歌单中的音乐
 */
class AddMusicLoadSheetsCoroutine(
    private val viewModel: AddMusicViewModel,
    private val playlistId: Long
) {
    fun run(): List<AllSongList> {
        var list: ArrayList<MusicChoice>
        // Cleared first so that repeated runs rebuild the items instead of appending to them.
        viewModel.items.clear()
        val lists = viewModel.playlistRepository.dao.getSongSheets()
        // Stays null when no sheet has playlistId, for example -1, and then nothing is marked
        // selected.
        var array: ArrayList<Music> ?=null
        for (list in lists) {
            val id = list.id
            if (id==playlistId) {
                array = arrayListOf()
                val listNot = viewModel.playlistRepository.getMusicList(id)
                for (music in listNot) {
                    // Keeps id-only Music objects, and the selection checks below test other songs
                    // against these with contains.
                    array.add(Music(music.id))
                }
                // Stops at the first sheet whose id matches.
                break
            }
        }
        //查找所有歌单
        for (sheets in lists) {
            val id = sheets.id
            // The target sheet is skipped, so it never appears as a source list.
            if (id != playlistId) {
                list = arrayListOf()
                //查找歌单下所有音乐
                val songs = viewModel.playlistRepository.getMusicList(id)
                for (music in songs) {
                    if (array!=null && array.contains(music)) {
                        list.add(MusicChoice(selected = true, music = music))
                    }else{
                        list.add(MusicChoice(selected = false, music = music))
                    }
                }
                //放入数据，如果对应歌单下没有音乐则不加入显示
                if (list.isNotEmpty()) {
                    // list.first() would throw on an empty list, which the check above rules out.
                    viewModel.items.add(AllSongList(sheets.id, sheets.name, list.first(), list))
                }
            }
        }
        val allSheets = arrayListOf<MusicChoice>()
        // The duration filter changes the getVisible argument from 0L to 30_000L.
        val songs = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) {
            viewModel.musicRepository.dao.getVisible(30_000L)
        }else viewModel.musicRepository.dao.getVisible(0L)
        for (song in songs) {
            if (array!=null && array.contains(song)) {
                allSheets.add(MusicChoice(selected = true, music = song))
            }else{
                allSheets.add(MusicChoice(selected = false, music = song))
            }
        }
        // The sorting works on this copy, so allSheets keeps the order it was loaded in.
        val myAllSongList = allSheets.toMutableList()
        //加载设置
        val pursueOrder = AnyPlayApplication.musicPrefs.getSortType()
        // Any order type other than 0 means descending.
        val isPursueDesc = AnyPlayApplication.musicPrefs.getOrderType() != 0
        //对列表排序
        when (pursueOrder) {
            0 -> {
                if (isPursueDesc) {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortPDescComparator())
                } else {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortPAscComparator())
                }
            }

            1 -> {
                if (isPursueDesc) {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortFDescComparator())
                } else {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortFAscComparator())
                }
            }

            2 -> {
                if (isPursueDesc) {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortQDescComparator())
                } else {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortQAscComparator())
                }
            }

            3 -> {
                if (isPursueDesc) {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortODescComparator())
                } else {
                    if (myAllSongList.size > 1) myAllSongList.sortWith(SortOAscComparator())
                }
            }
        }
        // The all-songs entry is added only when some song is visible, and index 0 puts it before
        // every sheet entry.
        if (myAllSongList.isNotEmpty())
            viewModel.items.add(
                0,
                AllSongList(
                    -1L,
                    CoroutineUtils.getString(R.string.all_songs),
                    myAllSongList.first(),
                    myAllSongList
                )
            )
        return viewModel.items
    }
}
