package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ultra-ptr fork's RecyclerViewHeaderAndFooter (not in the served ultra-ptr
 * 1.0.11): a RecyclerView that shows header views before and footer views after its adapter's
 * items. The adapter set on it is wrapped in a {@link HeaderAndFooterAdapter}, which hands it the
 * item positions without the headers. With no layout manager set, the list is vertical.
 */
public class RecyclerViewHeaderAndFooter extends RecyclerView {
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    /** The view type of each header and footer view. */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<View, Integer>();
    private int nextViewType = -1000;

    public RecyclerViewHeaderAndFooter(Context context) {
        super(context);
    }

    public RecyclerViewHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(adapter == null ? null : new HeaderAndFooterAdapter(adapter));
    }

    /** Adds a header after the others; a view already shown here is not added again. */
    public void addHeaderView(View view) {
        add(headers, view);
    }

    public void addFooterView(View view) {
        add(footers, view);
    }

    public void removeHeaderView(View view) {
        if (headers.remove(view)) removed(view);
    }

    /** Removes the header at the index. */
    public void removeHeaderView(int index) {
        removed(headers.remove(index));
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private void add(List<View> views, View view) {
        if (viewTypes.containsKey(view)) return;
        viewTypes.put(view, nextViewType--);
        views.add(view);
        changed();
    }

    private void removed(View view) {
        viewTypes.remove(view);
        changed();
    }

    private void changed() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Wraps the list's adapter: headers, then its items, then footers. */
    public class HeaderAndFooterAdapter extends Adapter<ViewHolder> {
        @SuppressWarnings("rawtypes")
        private final Adapter inner;

        @SuppressWarnings({"rawtypes", "unchecked"})
        HeaderAndFooterAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(headers.size() + start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(headers.size() + start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(headers.size() + start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(headers.size() + start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            View view = viewAt(position);
            return view != null ? viewTypes.get(view) : inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (Map.Entry<View, Integer> entry : viewTypes.entrySet()) {
                if (entry.getValue() == viewType) {
                    View view = entry.getKey();
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                    return new ViewHolder(view) {
                    };
                }
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (viewAt(position) == null) inner.onBindViewHolder(holder, position - headers.size());
        }

        /** The header or footer view at the position, or null for an item of the list's adapter. */
        private View viewAt(int position) {
            if (position < headers.size()) return headers.get(position);
            int footer = position - headers.size() - inner.getItemCount();
            return footer >= 0 ? footers.get(footer) : null;
        }
    }
}
