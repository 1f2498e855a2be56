package com.obdator.libpreview.image.views.photo.popupview

/** Where a popup is in its life: Showing until its enter animation ends, Dismissing until it is removed. */
enum class PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
