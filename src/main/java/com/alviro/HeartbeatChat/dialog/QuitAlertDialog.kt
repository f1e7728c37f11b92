/*
 * Shows a centered confirmation dialog with cancel and sure buttons, and lets an optional callback
 * decide whether each click closes it. initViews binds the content view with ButterKnife, which
 * wires the two @OnClick handlers. Each handler dismisses the dialog unless a registered callback
 * returns true. setupWindowAttrs fixes the window's gravity, width and height.
 */
package com.alviro.HeartbeatChat.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.CommonDialogFragment
import com.alnelin.common.utils.DataSetTracker

class QuitAlertDialog : CommonDialogFragment() {

    override fun getContentView(): Int {
        return R.layout.view_exit_app;
    }

    override fun initViews() {
        ButterKnife.bind(this, contentView)

    }

    override fun onViewInitialized() {

    }


    @OnClick(R.id.cancel)
    public fun onCancelClicked() {
        // The !! runs only when mCallBack is non-null, so with no callback set every click
        // dismisses the dialog.
        if (null == mCallBack || !mCallBack!!.onCancelClicked()) {
            // dismissAllowingStateLoss also closes the dialog when it is called after the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }

    }

    @OnClick(R.id.sure)
    public fun onSureClicked() {
        if (null == mCallBack || !mCallBack!!.onSureClicked()) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Stays null until setCallBack is called, which can happen before or after the dialog is
     * shown.
     */
    private var mCallBack: CallBack? = null


    fun setCallBack(callBack: CallBack) {
        this.mCallBack = callBack
    }

    /**
     * Returning true keeps the dialog open; false lets it be dismissed.
     */
    interface CallBack {
        fun onSureClicked(): Boolean
        fun onCancelClicked(): Boolean
    }


    override fun setupWindowAttrs(window: Window?) {
        if (window != null) {
            val layoutParams = window.getAttributes();
            val outRect = Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect)
            layoutParams.gravity = Gravity.CENTER;
            // Width is the smaller of DataSetTracker.dp2px(300f) and the visible frame width; if
            // that gives 900px on a 720px-wide frame, the dialog is 720px wide.
            layoutParams.width = Math.min(outRect.width(), DataSetTracker.dp2px(300f));
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }


    companion object {
        /**
         * Attaches an empty argument Bundle, so the dialog takes no configuration through
         * arguments.
         */
        fun newInstance(): QuitAlertDialog {
            val args = Bundle()
            val fragment = QuitAlertDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

}
