/*
 * Parcelable record of a resource's name, ResourceEnum type, url and MIME type. writeToParcel
 * writes the four fields as strings in a fixed order, and CREATOR reads them back in that same
 * order, so both sides must change together.
 */
package com.obdator.play.browser.data

import android.os.Parcel
import android.os.Parcelable

import com.obdator.play.browser.enumdata.ResourceEnum

data class ResourceEntity (
    val name: String,
    val type: ResourceEnum,
    var url: String,
    val mimeType: String,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The enum travels as its constant name and is restored with valueOf.
        parcel.writeString(type.name)
        parcel.writeString(url)
        parcel.writeString(mimeType)
    }

    companion object CREATOR: Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(parcel: Parcel): ResourceEntity {
            // A null string read from the parcel becomes an empty string.
            val name: String = parcel.readString() ?: ""
            // A null type falls back to Unknown, while a name that is not a ResourceEnum constant
            // makes valueOf throw IllegalArgumentException.
            val type: ResourceEnum = ResourceEnum.valueOf(parcel.readString() ?: ResourceEnum.Unknown.name)
            val url: String = parcel.readString() ?: ""
            val mimeType: String = parcel.readString() ?: ""
            return ResourceEntity(name, type, url, mimeType)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResourceEntity?>(size)
    }
}
