package app.browser.data.source

import com.obdator.play.browser.data.BookmarkEntity

/**
 * Bookmark variant of SuspendSource, so bookmarks can be cleared through one type.
 */
interface BookmarkSource : SuspendSource<BookmarkEntity>
