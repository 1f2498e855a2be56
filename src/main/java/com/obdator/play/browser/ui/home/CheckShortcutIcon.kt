package com.obdator.play.browser.ui.home

import app.permission.isContextValid

import app.stats.model.IconEntity
import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.IconUtils
import app.browser.utils.icon.UrlUtils

/**
 * Fetches the page metadata of [url], stores its icon for the host and updates the title of the matching link.
 */
suspend fun HomeFragment.checkReqShortcutIcon(url: String) {
    val meta = IconUtils.getUrlMeta(url, 5000)// 从URL检索元数据
    // The fetch can outlast the screen; requireContext below would throw once detached.
    if (activity?.isContextValid() != true) {
        return  // 已脱离
    }
    if (meta.icon.isNullOrEmpty()) {
        return  // 找不到图标
    }
    // Icons are keyed by host, so every page on one host shares an icon.
    val baseDomain = UrlUtils.extractHost(url)
    val iconRepository = DatabaseProvider.provideHistoryRepository(requireContext()) as IconRepository
    iconRepository.updateEntity(IconEntity(baseDomain, meta.icon))
    val linkRepository = DatabaseProvider.provideDownloadRepository(requireContext()) as LinkRepository
    linkRepository.getByUrl(url)?.let {
        it.title = meta.title
        (DatabaseProvider.provideDownloadRepository(requireContext()) as LinkRepository).update(it)
    }

    // Reloads links so the new title shows.
    linkViewModel.update(requireContext()) // 更新链接
}
