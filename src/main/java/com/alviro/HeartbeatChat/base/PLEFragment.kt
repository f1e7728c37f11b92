package com.alviro.HeartbeatChat.base

import android.view.View
import com.alviro.HeartbeatChat.R

abstract class PLEFragment : com.alnelin.common.fragments.PLEFragment() {
    override fun handleEmptyContent(listener: View.OnClickListener) {
        hideStateViews()
        // Any earlier empty view is removed so repeated calls never stack copies.
        if (emptyView != null)
            stateContainer.removeView(emptyView)
        emptyView = layoutInflater.inflate(R.layout.view_empty_tip_gray, stateContainer, false)
        // Taps anywhere in this area reach the caller's listener.
        emptyView.findViewById<View>(R.id.ll_view_empty_click_area).setOnClickListener(listener)
        stateContainer.addView(emptyView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
