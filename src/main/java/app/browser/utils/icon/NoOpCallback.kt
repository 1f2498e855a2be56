package app.browser.utils.icon

/**
 * Empty callback that does nothing.
 */
val NoOpCallback: () -> Unit = {}
