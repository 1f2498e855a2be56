/*
 * Tags resource kinds with fixed integer codes, from Page 0 to Audio 4.
 */
package com.obdator.play.browser.enumdata

enum class ResourceEnum(val value: Int) {
    Page(0), Unknown(1), Image(2), Video(3), Audio(4)
}
