/*
 * Base for self-typed dialogs: setViewHandlerListener and show return T, so calls chain. The
 * content view comes from baseParams.view, then layoutView(), then a layout id, where
 * baseParams.layoutRes wins over layoutRes(). The created view is wrapped in a ViewHolder and
 * handed to the listener from setViewHandlerListener, or else to viewHandler(). Both listeners go
 * into the state bundle, so they must be Parcelable, and show() needs setFragmentManager first.
 */
package com.tj.tjbase.customview.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog built from a layout id or a view; its ViewHandlerListener binds the views. The handler
 * and the dismiss listener are kept through re-creation (as their restored forms).
 */
abstract class BaseDialog<T : BaseDialog<T>> : DialogFragment() {

    class BaseParams {
        var layoutRes: Int = 0
        var view: View? = null
    }

    val baseParams = BaseParams()
    private var viewHandlerListener: ViewHandlerListener? = null
    private var onDialogDismissListener: OnDialogDismissListener? = null
    private var fragmentManager: FragmentManager? = null

    abstract fun viewHandler(): ViewHandlerListener?

    abstract fun layoutRes(): Int

    abstract fun layoutView(): View?

    @Suppress("UNCHECKED_CAST")
    fun setViewHandlerListener(listener: ViewHandlerListener): T {
        viewHandlerListener = listener
        return this as T
    }

    fun setOnDialogDismissListener(listener: OnDialogDismissListener) {
        onDialogDismissListener = listener
    }

    fun setFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    @Suppress("UNCHECKED_CAST")
    fun show(): T {
        // Throws if setFragmentManager was not called; the class's simple name serves as the
        // fragment tag.
        show(fragmentManager!!, javaClass.simpleName)
        return this as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A re-created fragment starts with empty fields, so both listeners come back from the
            // bundle written in onSaveInstanceState.
            viewHandlerListener = it.getParcelable(KEY_HANDLER)
            onDialogDismissListener = it.getParcelable(KEY_DISMISS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val res = if (baseParams.layoutRes != 0) baseParams.layoutRes else layoutRes()
        // With no view and both layout ids zero, this returns null and the dialog has no content
        // view.
        return baseParams.view ?: layoutView() ?: if (res != 0) inflater.inflate(res, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewHandlerListener ?: viewHandler())?.convertView(ViewHolder(view), this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_HANDLER, viewHandlerListener)
        outState.putParcelable(KEY_DISMISS, onDialogDismissListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.onDismiss(dialog)
    }

    private companion object {
        const val KEY_HANDLER = "view_handler"
        const val KEY_DISMISS = "dismiss_listener"
    }
}
