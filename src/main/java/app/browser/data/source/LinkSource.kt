package app.browser.data.source

import app.stats.model.LinkEntity

/**
 * Link variant of SuspendSource, typed to LinkEntity for dependency wiring.
 */
interface LinkSource : SuspendSource<LinkEntity>
