package com.alnelin.common.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.R;
import com.alnelin.common.Servers;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.utils.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;
import okhttp3.Headers;

@RunWith(RobolectricTestRunner.class)
public class PleTest {

    @Test
    public void pagesLoadUntilAnEmptyOneAndRefreshStartsOver() throws Exception {
        Servers.start();
        final Follows screen = Robolectric.buildActivity(Follows.class).setup().get();
        Servers.await(() -> screen.states.size() == 1);
        assertEquals(1, screen.adapter.getItemCount());

        screen.onLoadMore(screen.getLoadMoreContainer());
        Servers.await(() -> screen.states.size() == 2);
        assertEquals(1, screen.pageIndex);
        assertEquals(1, screen.adapter.getItemCount());

        screen.onRefreshBegin(screen.getPtrLayout());
        Servers.await(() -> screen.states.size() == 3);
        assertEquals(0, screen.pageIndex);
        assertEquals(1, screen.adapter.getItemCount());
        // (empty, has more): a first page leaves more to load, the empty second page ends it
        assertEquals(Arrays.asList("true true", "true false", "true true"), screen.states);
    }

    @Test
    public void fragmentPagesEndOnAnEmptyPage() {
        ScreenTemplateTest.Screen host = Robolectric.buildActivity(ScreenTemplateTest.Screen.class).setup().get();
        Visits visits = new Visits();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, visits).commitNow();
        visits.reply(0, "a", "b");
        visits.onLoadMore(visits.getLoadMoreContainer());
        visits.reply(1);
        visits.onRefreshBegin(visits.getPtrFrame());
        visits.reply(0);
        assertEquals(Arrays.asList("false true", "load", "true false", "refresh", "true false"), visits.states);
    }

    /**
     * A visitor list whose replies go through handleResultWithClear.
     */
    public static class Visits extends PLEFragment implements CanRefresh, CanLoadMore, LoadMoreUIHandler {
        final List<String> states = new ArrayList<>();

        @Override
        protected void initViews() {
            PtrFrameLayout refresh = new PtrFrameLayout(context);
            refresh.setId(R.id.pull_refresh);
            LoadMoreContainerBase more = new LoadMoreContainerBase(context);
            more.setId(R.id.load_more);
            more.addView(new RecyclerViewHeaderAndFooter(context));
            refresh.addView(more);
            ((ViewGroup) rootView).addView(refresh);
            super.initViews();
            more.setLoadMoreUIHandler(this);
        }

        void reply(int page, Object... items) {
            Response response = new Response();
            response.success = true;
            response.code = 200;
            response.page = page;
            response.data = Arrays.asList(items);
            handleResultWithClear(response, texts(context));
        }

        @Override
        public void onBeginRefresh() {
            states.add("refresh");
        }

        @Override
        public void onBeginLoadMore() {
            states.add("load");
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return (ViewGroup) rootView;
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
            states.add(empty + " " + hasMore);
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        }
    }

    static RecyclerListAdapter<Object> texts(Context context) {
        return new RecyclerListAdapter<Object>(null, context) {
            @Override
            public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new BaseRecyclerViewHolder(new TextView(mContext));
            }

            @Override
            public void handleData(int position, BaseRecyclerViewHolder holder) {
                ((TextView) holder.itemView).setText(String.valueOf(datas.get(position)));
            }
        };
    }

    /**
     * Tom's follows, one page each time: pull down to refresh, scroll to the end to load more.
     */
    public static class Follows extends PLEActivity implements CanRefresh, CanLoadMore, LoadMoreUIHandler {
        final List<String> states = new ArrayList<>();
        final RecyclerListAdapter<Object> adapter = texts(this);

        @Override
        protected void initViews() {
            PtrFrameLayout refresh = new PtrFrameLayout(this);
            refresh.setId(R.id.pull_refresh);
            LoadMoreContainerBase more = new LoadMoreContainerBase(this);
            more.setId(R.id.load_more);
            RecyclerViewHeaderAndFooter list = new RecyclerViewHeaderAndFooter(this);
            more.addView(list);
            refresh.addView(more);
            getRootView().addView(refresh);
            super.initViews();
            more.setLoadMoreUIHandler(this);
            list.setAdapter(adapter);
        }

        @Override
        protected void onViewInitialized() {
            pageIndex = 0;
            load();
        }

        private void load() {
            final int page = pageIndex;
            new BaseRequest(getHandler()).get(new BaseRequest.HeaderResponseHandler() {
                @Override
                public void onResult(Response response, JSONObject2 data) throws Exception {
                    response.data = data.getArray("listData").toList(Object.class);
                }

                @Override
                public void onHeaders(Response response, Headers headers) {
                    response.page = page;
                }
            }, "/api/Userinterface/Getattention?", 1, "UserId", "10004", "page", page + 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleResponseMessage(Message msg, Response response) {
            super.handleResponseMessage(msg, response);
            onDataLoadedAndClear(response, adapter);
            if (response.success && response.page == 0) {
                adapter.setData((List<Object>) response.data);
            } else if (response.success) {
                adapter.addDataToLast((List<Object>) response.data);
            }
        }

        @Override
        public void onBeginRefresh() {
            pageIndex = 0;
            load();
        }

        @Override
        public void onBeginLoadMore() {
            pageIndex++;
            load();
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return getRootView();
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
            states.add(empty + " " + hasMore);
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        }
    }
}
