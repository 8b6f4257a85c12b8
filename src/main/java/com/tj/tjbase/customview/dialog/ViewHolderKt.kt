/*
 * Extension helpers on ViewHolder that look up a view by id and set its text, colour, click
 * listener or background. The text setters cast to TextView, so an id for another view type throws
 * ClassCastException.
 */
@file:JvmName("ViewHolderKt")

package com.tj.tjbase.customview.dialog

import android.view.View
import android.widget.TextView

// 拓展ViewHolder
fun ViewHolder.setText(viewId: Int, textId: Int) {
    val view = getView(viewId) as TextView
    view.setText(textId)
}

fun ViewHolder.setText(viewId: Int, text: CharSequence){
    (getView(viewId) as TextView).setText(text)
}

/**
 * The value goes to setTextColor as a colour int and is not resolved as a resource.
 */
fun ViewHolder.setTextColor(viewId: Int, colorId: Int){
    (getView(viewId) as TextView).setTextColor(colorId)
}

fun ViewHolder.setOnClickListener(viewId: Int, clickListener: View.OnClickListener?){
    getView(viewId).setOnClickListener(clickListener)
}

fun ViewHolder.setBackgroundResource(viewId: Int,resId: Int){
    getView(viewId).setBackgroundResource(resId)
}

fun ViewHolder.setBackgroundColor(viewId: Int,colorId: Int){
    getView(viewId).setBackgroundColor(colorId)
}
