/*
 * Marks a suspend source of HistoryEntity records, adding no members.
 */
package app.browser.data.source

import app.stats.model.HistoryEntity

interface HistorySource : SuspendSource<HistoryEntity>
