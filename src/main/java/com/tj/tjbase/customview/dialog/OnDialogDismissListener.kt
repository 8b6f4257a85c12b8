/*
 * A dismiss listener that is also Parcelable but writes no data. Unparcelling through CREATOR
 * therefore never restores the original subclass. It yields an anonymous listener whose onDismiss
 * does nothing.
 */
package com.tj.tjbase.customview.dialog

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable

abstract class OnDialogDismissListener() : DialogInterface.OnDismissListener, Parcelable {

    protected constructor(source: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, so no subclass state or behaviour survives a parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnDialogDismissListener> {

            override fun createFromParcel(source: Parcel): OnDialogDismissListener {
                return object : OnDialogDismissListener(source) {
                    override fun onDismiss(dialog: DialogInterface) {
                    }
                }
            }

            override fun newArray(size: Int): Array<OnDialogDismissListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
