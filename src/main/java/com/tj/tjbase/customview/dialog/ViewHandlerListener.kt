/*
 * A Parcelable callback whose convertView gets a view holder and the dialog, so a subclass can
 * bind the dialog's views. Like the dismiss listener, it writes nothing to the parcel.
 */
package com.tj.tjbase.customview.dialog

import android.os.Parcel
import android.os.Parcelable

abstract class ViewHandlerListener() : Parcelable {

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog<*>)

    protected constructor(source: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewHandlerListener> {


            // No binding logic can be recovered from the empty parcel, so the restored handler's
            // convertView just dismisses the dialog it is handed.
            override fun createFromParcel(source: Parcel): ViewHandlerListener {
                return object : ViewHandlerListener(source) {
                    override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {
                        dialog.dismiss()
                    }
                }
            }

            override fun newArray(size: Int): Array<ViewHandlerListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
