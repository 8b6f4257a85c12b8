/*
 * A dialog that supplies no layout or handler through its overrides and instead takes a layout
 * resource or view through chainable setters writing into baseParams.
 */
package com.tj.tjbase.customview.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

class JDialog : BaseDialog<JDialog>() {

    override fun viewHandler(): ViewHandlerListener? {
        return null
    }

    override fun layoutRes(): Int {
        return 0
    }

    override fun layoutView(): View? {
        return null
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int):JDialog{
        baseParams.layoutRes = layoutRes
        return this
    }

    fun setLayoutView(view: View):JDialog{
        baseParams.view = view
        return this
    }

    companion object {
        /**
         * Returns a dialog already bound to the fragment manager, so setters can be chained
         * straight after.
         */
        fun init(fragmentManager: FragmentManager): JDialog {
            return JDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }
}
