/*
 * Holds an observable list of bookmarks, each paired with an icon, and inherits all its behaviour
 * from ListViewModel.
 */
package com.obdator.play.browser.ui.viewmodel

import app.stats.model.IconHolder
import com.obdator.play.browser.data.BookmarkEntity

class BookmarkViewModel() : ListViewModel<IconHolder<BookmarkEntity>>() {
}
