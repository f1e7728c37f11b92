package com.alnelin.common.fragments;

import android.os.Handler;
import android.os.Message;

import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.WeakHandler;

/**
 * The fragment template with its own Handler: a request's reply (msg.what = the request code,
 * msg.obj = the Response) comes to handleResponseMessage while the fragment has its view.
 */
public abstract class BaseCommonFragment extends CommonFragment {

    private FragmentHandler handler;

    protected Handler getHandler() {
        if (handler == null) {
            handler = new FragmentHandler(this);
        }
        return handler;
    }

    protected void handleResponseMessage(Message msg, Response response) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    static class FragmentHandler extends WeakHandler<BaseCommonFragment> {

        FragmentHandler(BaseCommonFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseCommonFragment fragment = getReference();
            if (fragment != null && fragment.getView() != null && msg.obj instanceof Response) {
                fragment.handleResponseMessage(msg, (Response) msg.obj);
            }
        }
    }
}
