/*
 * Exercises the pull-to-refresh and load-more bases PLEActivity, PLEFragment and
 * PtrRefreshAndLoadMoreFragment. Each screen builds its refresh frame and load-more container in
 * code, with the ids the bases look up, before it calls super.initViews. Follows loads real pages
 * from the local server started by Servers and feeds each reply to onDataLoadedAndClear and then
 * to its adapter. Visits and Pages are fed hand-built Response objects instead. The screens record
 * load-finish results and begin-load pages as strings in states, and the tests compare those lists
 * to see when paging continues, when it ends, and that a failed page is asked for again.
 */
package com.alnelin.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.R;
import com.alnelin.common.Servers;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.fragments.refresh.PtrRefreshAndLoadMoreFragment;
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
        // The server must be up before the activity is built, because onViewInitialized sends the
        // first request during setup.
        Servers.start();
        final Follows screen = Robolectric.buildActivity(Follows.class).setup().get();
        // Polls until the first reply reaches onLoadFinish; states grows by one entry for each
        // finished page.
        Servers.await(() -> screen.states.size() == 1);
        assertEquals(1, screen.adapter.getItemCount());

        // onBeginLoadMore raises pageIndex to 1 and requests the second page.
        screen.onLoadMore(screen.getLoadMoreContainer());
        Servers.await(() -> screen.states.size() == 2);
        // The second page brings nothing, so pageIndex stays 1 and the adapter still holds the
        // first page's single item.
        assertEquals(1, screen.pageIndex);
        assertEquals(1, screen.adapter.getItemCount());

        // Refresh sets pageIndex back to 0. The page-0 reply goes through setData and replaces the
        // list, so the count stays 1.
        screen.onRefreshBegin(screen.getPtrLayout());
        Servers.await(() -> screen.states.size() == 3);
        assertEquals(0, screen.pageIndex);
        assertEquals(1, screen.adapter.getItemCount());
        // (empty, has more): a first page leaves more to load, the empty second page ends it
        assertEquals(Arrays.asList("true true", "true false", "true true"), screen.states);

        // A failed reply for page 1 takes pageIndex from 1 back to 0. The next onBeginLoadMore
        // then increments it to 1 again and repeats that page.
        screen.pageIndex = 1; // a later page that fails is asked for again
        screen.onDataLoadedAndClear(response(400, 1), screen.adapter);
        assertEquals(0, screen.pageIndex);
    }

    @Test
    public void screenWithoutLoadMoreViewPullsOnlyAtTheListTop() {
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        // Measuring and laying out at 100x100 gives the scroll view a real viewport, and its
        // 5000-high child leaves room to scroll to 300.
        notes.list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        notes.list.layout(0, 0, 100, 100);
        notes.list.scrollTo(0, 300);
        // Scrolled down, the list can still move up, so the pull must be refused. At scroll 0 it
        // is allowed. No header view is passed.
        assertFalse(notes.checkCanDoRefresh(notes.getPtrLayout(), notes.list, null));
        notes.list.scrollTo(0, 0);
        assertTrue(notes.checkCanDoRefresh(notes.getPtrLayout(), notes.list, null));
    }

    @Test
    public void fragmentPagesEndOnAnEmptyPage() {
        // The title screen from ScreenTemplateTest serves only as a host activity for the
        // fragments.
        ScreenTemplateTest.Screen host = Robolectric.buildActivity(ScreenTemplateTest.Screen.class).setup().get();
        Visits visits = new Visits();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, visits).commitNow();
        // A first page with two items finishes as "false true": not empty, and more may come.
        visits.reply(200, 0, "a", "b");
        // nextPage() is 1 after page 0, which gives "load 1". The empty page 1 that follows gives
        // "true false" and ends paging.
        visits.onLoadMore(visits.getLoadMoreContainer());
        visits.reply(200, 1);
        // Refresh logs "refresh". Its empty page 0 also finishes as "true false".
        visits.onRefreshBegin(visits.getPtrFrame());
        visits.reply(200, 0);
        assertEquals(Arrays.asList("false true", "load 1", "true false", "refresh", "true false"), visits.states);
    }

    @Test
    public void fragmentsMissingAViewKeepTheOtherAndAskAFailedPageAgain() {
        ScreenTemplateTest.Screen host = Robolectric.buildActivity(ScreenTemplateTest.Screen.class).setup().get();
        Visits noRefresh = new Visits();
        // With NO_ID the view carries no id the base can find, so noRefresh has no refresh frame
        // and noMore has no load-more container.
        noRefresh.refreshId = View.NO_ID;
        Visits noMore = new Visits();
        noMore.moreId = View.NO_ID;
        Pages pages = new Pages();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, noRefresh)
                .add(android.R.id.content, noMore).add(android.R.id.content, pages).commitNow();
        // Without a refresh frame, load more still runs. The failed page-1 reply finishes as "true
        // true", and the next load asks for page 1 again.
        noRefresh.showEmptyView();
        noRefresh.onLoadMore(noRefresh.getLoadMoreContainer());
        noRefresh.reply(400, 1);
        noRefresh.onLoadMore(noRefresh.getLoadMoreContainer());
        assertEquals(Arrays.asList("load 1", "true true", "load 1"), noRefresh.states);
        // Without a load-more container, no LoadMoreUIHandler is reached, so the error and the
        // reply add nothing to states.
        noMore.showErrorMessage(400, "失败");
        noMore.reply(200, 0, "a");
        assertTrue(noMore.states.isEmpty());
        // bindRefreshHelper with a failed page-1 reply makes the next load ask for page 1 again,
        // so both calls log "load 1".
        pages.onLoadMore(pages.getLoadMoreLayout());
        pages.bindRefreshHelper(response(400, 1));
        pages.onLoadMore(pages.getLoadMoreLayout());
        assertEquals(Arrays.asList("load 1", "load 1"), pages.states);
    }

    /**
     * success is true only for code 200. The items become the data list, which is empty when none
     * are given.
     */
    static Response response(int code, int page, Object... items) {
        Response response = new Response();
        response.success = code == 200;
        response.code = code;
        response.page = page;
        response.data = Arrays.asList(items);
        return response;
    }

    /**
     * A visitor list whose replies go through handleResultWithClear.
     */
    public static class Visits extends PLEFragment implements CanRefresh, CanLoadMore, LoadMoreUIHandler {
        /**
         * Holds "empty hasMore" pairs from onLoadFinish and "refresh" or "load n" from the begin
         * callbacks, in call order.
         */
        final List<String> states = new ArrayList<>();
        /**
         * Both ids are read in initViews. Tests set them to NO_ID before the commit to leave a
         * view unfindable.
         */
        int refreshId = R.id.pull_refresh;
        int moreId = R.id.load_more;

        @Override
        protected void initViews() {
            PtrFrameLayout refresh = new PtrFrameLayout(context);
            refresh.setId(refreshId);
            LoadMoreContainerBase more = new LoadMoreContainerBase(context);
            more.setId(moreId);
            more.addView(new RecyclerViewHeaderAndFooter(context));
            refresh.addView(more);
            ((ViewGroup) rootView).addView(refresh);
            // super.initViews runs after both views are in the tree so the base can find them by
            // id. The handler is set after it.
            super.initViews();
            more.setLoadMoreUIHandler(this);
        }

        void reply(int code, int page, Object... items) {
            // Every reply is paired with a new, empty text adapter.
            handleResultWithClear(response(code, page, items), texts(context));
        }

        @Override
        public void onBeginRefresh() {
            states.add("refresh");
        }

        @Override
        public void onBeginLoadMore() {
            // Logs the page number the base reports as next to load.
            states.add("load " + nextPage());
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
            // Formats as, for example, "true false" for an empty last page.
            states.add(empty + " " + hasMore);
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        }
    }

    /**
     * A list on the other fragment base, with load more only.
     */
    public static class Pages extends PtrRefreshAndLoadMoreFragment implements CanLoadMore {
        final List<String> states = new ArrayList<>();

        @Override
        protected void initViews() {
            LoadMoreContainerBase more = new LoadMoreContainerBase(context);
            more.setId(R.id.load_more);
            ((ViewGroup) rootView).addView(more);
            super.initViews();
        }

        @Override
        public void onBeginLoadMore() {
            states.add("load " + nextPage());
        }

        /**
         * Returning false means a pull never starts a refresh. This layout has no refresh frame at
         * all. The empty overrides below turn the UI calls into no-ops.
         */
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return false;
        }

        @Override
        public void onBeginRefresh() {
        }

        @Override
        public void showErrorMessage(int errorCode, String message) {
        }

        @Override
        public void setRefreshAndLoadEnabled(boolean enableRefresh, boolean enableLoad) {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void resetRefreshState() {
        }
    }

    /**
     * Notes in a plain scrolling list under the refresh frame; the layout has no load-more view.
     */
    public static class Notes extends PLEActivity implements CanRefresh, CanLoadMore {
        ScrollView list;

        @Override
        protected void initViews() {
            PtrFrameLayout refresh = new PtrFrameLayout(this);
            refresh.setId(R.id.pull_refresh);
            list = new ScrollView(this);
            View notesText = new View(this);
            // A child 5000 high in a 100-high viewport is what lets the list scroll to 300.
            notesText.setMinimumHeight(5000);
            list.addView(notesText);
            refresh.addView(list);
            getRootView().addView(refresh);
            super.initViews();
        }

        @Override
        public void onBeginRefresh() {
        }

        @Override
        public void onBeginLoadMore() {
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return getRootView();
        }
    }

    /**
     * The adapter starts with null data and shows each item as String.valueOf in a TextView.
     */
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
            // Paging starts at 0 once the views exist; later loads come from refresh and load
            // more.
            pageIndex = 0;
            load();
        }

        private void load() {
            // The page is captured when the request is made, so the reply is tagged with the page
            // it asked for even if pageIndex changes before it arrives.
            final int page = pageIndex;
            // The query sends page + 1, so local index 0 goes out as 1.
            new BaseRequest(getHandler()).get(new BaseRequest.HeaderResponseHandler() {
                @Override
                public void onResult(Response response, JSONObject2 data) throws Exception {
                    // The listData array of the reply body becomes response.data as a plain list.
                    response.data = data.getArray("listData").toList(Object.class);
                }

                @Override
                public void onHeaders(Response response, Headers headers) {
                    // Tags the reply with the captured page, which handleResponseMessage uses to
                    // choose between replacing and appending.
                    response.page = page;
                }
            }, "/api/Userinterface/Getattention?", 1, "UserId", "10004", "page", page + 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleResponseMessage(Message msg, Response response) {
            // The base and onDataLoadedAndClear run first and update the paging state. Then page 0
            // replaces the list, later pages append, and failures leave the adapter unchanged.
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
            // The index is raised before the request, so load() asks for the next page.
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
