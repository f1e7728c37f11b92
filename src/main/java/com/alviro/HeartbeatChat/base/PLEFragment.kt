/*
 * Fragment base that swaps the common library's empty-state view for a grey layout. Each
 * showEmptyTip call removes the old stateView, inflates the new one, wires its click area to the
 * listener and adds it.
 */
package com.alviro.HeartbeatChat.base

import android.view.View
import com.alviro.HeartbeatChat.R

abstract class PLEFragment : com.alnelin.common.fragments.PLEFragment() {
    override fun showEmptyTip(listener: View.OnClickListener?) {
        hideTip()
        if (stateView != null)
            contentContainer.removeView(stateView)
        stateView = layoutInflater.inflate(R.layout.view_empty_tip_gray, contentContainer, false)
        stateView!!.findViewById<View>(R.id.ll_view_empty_click_area)!!.setOnClickListener(listener)
        contentContainer.addView(stateView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
