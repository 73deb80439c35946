/*
 * Stacks a SwipeRefreshLayout holding the RecyclerView above a hidden footer in a vertical layout.
 * Scroll callbacks feed loadMoreAtEnd, which uses the loading flag and loadedAt to avoid repeated
 * calls; the adapter observer or setPullLoadMoreCompleted clears both spinners. A
 * LinearLayoutManager, as setLinearLayout sets, must be in place before any scroll, because
 * loadMoreAtEnd casts to it.
 */
package cn.brivenix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView in a SwipeRefreshLayout with a footer line that shows while more rows load.
 * Pull-down calls onRefresh; scrolling or dragging up with the last row shown calls onLoadMore
 * (once for each row count). Refresh and footer end on setPullLoadMoreCompleted or when the
 * adapter's data changes.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout refresh;
    private final RecyclerView recycler;
    private final TextView footer;
    private PullLoadMoreListener listener;
    private RecyclerView.Adapter adapter;
    /**
     * True from onLoadMore until completion; blocks a second load while one is running.
     */
    private boolean loading;
    /** Row count when onLoadMore last ran; -1 after a refresh. */
    private int loadedAt = -1;

    /**
     * A full change or an insert ends both spinners, so callers that update the adapter need not
     * call setPullLoadMoreCompleted; removals and item updates do not end them.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setPullLoadMoreCompleted();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setPullLoadMoreCompleted();
        }
    };

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh = new SwipeRefreshLayout(context);
        recycler = new RecyclerView(context);
        refresh.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the space the footer leaves.
        addView(refresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so that after a refresh the same row count can trigger a load again.
                loadedAt = -1;
                if (listener != null) listener.onRefresh();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // The start of a drag also counts, so a list whose last row already shows can ask
                // for more without moving.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) loadMoreAtEnd();
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) loadMoreAtEnd();
            }
        });
    }

    private void loadMoreAtEnd() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        int last = ((LinearLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition();
        // With 20 rows and last visible position 19 while loadedAt is -1, a load starts and
        // loadedAt becomes 20; if the next page adds nothing, the count stays 20 and no further
        // load runs until a refresh.
        if (listener == null || loading || refresh.isRefreshing() || n == 0 || last != n - 1 || n == loadedAt) return;
        loading = true;
        loadedAt = n;
        footer.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    public void setFooterViewText(String text) {
        footer.setText(text);
    }

    public void setLinearLayout() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter stops notifying this view, so its changes no longer end the spinners.
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        recycler.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullLoadMoreCompleted() {
        loading = false;
        refresh.setRefreshing(false);
        footer.setVisibility(GONE);
    }
}
