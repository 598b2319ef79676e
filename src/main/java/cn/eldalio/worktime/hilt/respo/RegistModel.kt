/*
 * Parcelable holder for a registration timestamp, where any positive value counts as registered.
 */
package cn.eldalio.worktime.hilt.respo

import android.os.Parcel
import android.os.Parcelable

data class RegistModel(
    var registTime: Long = 0,
) : Parcelable {
    val isRegist: Boolean
        get() = registTime > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(registTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back exactly the one long that writeToParcel writes, so the two must change together.
     */
    companion object CREATOR : Parcelable.Creator<RegistModel> {
        override fun createFromParcel(parcel: Parcel): RegistModel {
            return RegistModel(parcel.readLong())
        }

        override fun newArray(size: Int): Array<RegistModel?> {
            return arrayOfNulls(size)
        }
    }
}
