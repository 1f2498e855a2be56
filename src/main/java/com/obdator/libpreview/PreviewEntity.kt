/*
 * Serializable file record whose id sits outside the constructor, so equals, hashCode and toString
 * ignore it.
 */
package com.obdator.libpreview

import java.io.Serializable

data class PreviewEntity(var name: String, var path: String, var mimeType: String) : Serializable {
    var id: Long = 0
}
