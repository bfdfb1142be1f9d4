// Stand-in for XRecyclerView (not served), on the real RecyclerView: when the user's scroll comes
// to rest with the last item shown, the loading listener's onLoadMore runs once, until
// loadMoreComplete(); laying out the rows alone loads nothing.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore && adapter != null
                && manager instanceof LinearLayoutManager && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
