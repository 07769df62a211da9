/*
 * Holds a special-sale flag with its discount rate and price, and lets Android move it between
 * components through a Parcel as three ints.
 */
package com.navercorp.android.selective.livecommerceviewer.data.common.model.product

import android.os.Parcel
import android.os.Parcelable

data class CalreDexSpecialSaleRegistrationResult(
    val specialSale: Boolean,
    val discountRate: Int,
    val discountPrice: Int,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. The flag comes back true for any
     * nonzero int, so the 1 written for true round-trips.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (specialSale) 1 else 0)
        parcel.writeInt(discountRate)
        parcel.writeInt(discountPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalreDexSpecialSaleRegistrationResult> {
        override fun createFromParcel(parcel: Parcel): CalreDexSpecialSaleRegistrationResult {
            return CalreDexSpecialSaleRegistrationResult(parcel)
        }

        override fun newArray(size: Int): Array<CalreDexSpecialSaleRegistrationResult?> {
            return arrayOfNulls(size)
        }
    }
}
