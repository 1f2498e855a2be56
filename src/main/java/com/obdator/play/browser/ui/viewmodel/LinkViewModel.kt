/*
 * Loads the stored links, pairs each one with the icon recorded for its host, and publishes the
 * result through the inherited items LiveData.
 */
package com.obdator.play.browser.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkViewModel(

) :ListViewModel<IconHolder<LinkEntity>>() {

    fun update(context: Context) {
        viewModelScope.launch {
            // The database queries run on the IO dispatcher, and postValue is used because this
            // block is off the main thread.
            withContext(Dispatchers.IO) {
                val repo = DatabaseProvider.provideDownloadRepository(context) as LinkRepository
                val link = repo.source.linkDao.getAll()
                // A null result from getAll becomes an empty list, so observers still receive an
                // update.
                val list = link?.map { file ->
                    val iconRepo = DatabaseProvider.provideHistoryRepository(context) as IconRepository
                    // Icons are looked up by host, so links on the same host share an icon; with
                    // no record, the holder's icon is null.
                    val icon = iconRepo.getByDomain(UrlUtils.extractHost(file.url))
                    IconHolder(
                        file,
                        icon?.icon
                    )
                } ?: emptyList()
                items.postValue(list.toList())
            }
        }
    }
}
