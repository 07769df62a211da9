package com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.navercorp.android.selective.livecommerceviewer.R

/** A tab of the product/coupon modal pager (ModalPagerFragment), in page order, with its title. */
enum class ShoppingLiveViewerModalPagerTab(@StringRes val titleResId: Int) : Parcelable {
    PRODUCT(R.string.modal_pager_tab_product),
    COUPON(R.string.modal_pager_tab_coupon);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(ordinal)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingLiveViewerModalPagerTab> {
            override fun createFromParcel(source: Parcel): ShoppingLiveViewerModalPagerTab = values()[source.readInt()]

            override fun newArray(size: Int): Array<ShoppingLiveViewerModalPagerTab?> = arrayOfNulls(size)
        }
    }
}
