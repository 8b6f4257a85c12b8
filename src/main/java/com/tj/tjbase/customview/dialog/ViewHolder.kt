package com.tj.tjbase.customview.dialog

import android.util.SparseArray
import android.view.View

/**
 * The views of a dialog, found once by id.
 */
class ViewHolder(private val convertView: View) {
    private val views = SparseArray<View>()

    fun getView(viewId: Int): View {
        var view: View? = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById<View>(viewId)!!
            views.put(viewId, view)
        }
        return view
    }
}
