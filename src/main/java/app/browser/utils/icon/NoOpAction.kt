package app.browser.utils.icon

/**
 * No-operation action.
 */
val NoOpAction: () -> Unit = {}
