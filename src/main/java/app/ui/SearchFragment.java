/*
 * Runs a search for the query passed in the fragment arguments and lists the results, loading
 * further pages on demand. performSearch builds the query and starts a YouTubeSearchTask with the
 * fragment itself as listener, so the first page arrives in onVideosParsed, which installs a new
 * adapter. Each load-more starts a task with a PagingListener that appends to the same videos
 * field. Both paths share page and query, and the progress dialog must exist before either runs.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.SearchResultsAdapter;
import app.common.util.AppUtils;
import app.config.SearchData;
import app.config.VideoItem;
import app.search.SearchResultListener;
import app.search.YouTubeSearchTask;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchResultListener {
    public SearchResultsAdapter adapter;
    public AlertDialog progressDialog;
    public XRecyclerView recyclerView;
    public EditText searchInput;
    public SearchData searchData;
    public List<VideoItem> videos;
    /**
     * Page number of the last request: 1 for a fresh search, raised by one for each load-more.
     */
    public int page = 1;
    /**
     * Full query sent for the current search, with the suffix included, reused unchanged for every
     * later page.
     */
    public String query;

    /**
     * Receives later pages: it appends them to videos, refreshes the adapter and ends the list's
     * loading state.
     */
    public class PagingListener implements SearchResultListener {
        @Override
        public void onVideosParsed(List<VideoItem> newVideos) {
            SearchFragment.this.videos.addAll(newVideos);
            SearchFragment.this.adapter.notifyDataSetChanged();
            SearchFragment.this.recyclerView.loadMoreComplete();
            // An empty page is taken as the end of the results, so load-more stays off until
            // performSearch turns it on again.
            if (newVideos.size() == 0) {
                SearchFragment.this.recyclerView.setLoadingMoreEnabled(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SearchData that LoginFragment puts under "DATA"; its search value decides below
        // whether a new search runs.
        this.searchData = (SearchData) getArguments().getSerializable("DATA");
        return inflater.inflate(R.layout.layout_search, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        try {
            getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.searchInput = (EditText) v.findViewById(R.id.search_input);
            this.recyclerView = (XRecyclerView) v.findViewById(R.id.videos_recycler_view);
            // Built before the branch below, since both onVideosParsed and performSearch show or
            // dismiss this dialog.
            AlertDialog.Builder builder = AppUtils.createProgressDialog(getMainActivity());
            builder.setTitle(R.string.dialog_wait_title);
            this.progressDialog = builder.create();
            // When the view is created again for the same fragment instance, the videos already
            // held are shown without a new request; otherwise the query from the arguments is put
            // in the input and searched.
            if (this.searchData.getSearch() == null || this.videos != null) {
                onVideosParsed(this.videos);
            } else {
                this.searchInput.setText(this.searchData.getSearch());
                performSearch();
            }
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
            this.recyclerView.setPullRefreshEnabled(false);
            this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    // The page is raised before the request, so the first load-more after a search
                    // asks for page 2 with the same query.
                    SearchFragment.this.page++;
                    new YouTubeSearchTask(new PagingListener(), getMainActivity()).search(SearchFragment.this.query, SearchFragment.this.page);
                }
            });
            this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Searches on the IME search action or on an Enter key press-down.
                    // Other editor actions fall through to the default handling.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                        return false;
                    }
                    SearchFragment.this.performSearch();
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onVideosParsed(List<VideoItem> videos) {
        try {
            this.progressDialog.dismiss();
            this.videos = videos;
            // An empty result shows the error dialog and leaves any earlier adapter in place, with
            // load-more off, as after an empty page, so no page of this query goes to a hidden list.
            if (videos.size() == 0) {
                this.recyclerView.setLoadingMoreEnabled(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.error);
                builder.setMessage(getString(R.string.error_safe));
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
                return;
            }
            // Each first-page result gets a new adapter over the returned list, replacing any
            // earlier adapter and its items.
            this.adapter = new SearchResultsAdapter(getMainActivity(), videos);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public final void performSearch() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        // In maintenance mode no search is sent, and the same error message as for an empty result
        // is shown instead.
        if (getMainActivity().maintenanceMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.error);
            builder.setMessage(getString(R.string.error_safe));
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        } else if (!"".equals(this.searchInput.getText().toString())) {
            this.progressDialog.setMessage(getString(R.string.dialog_wait_searching));
            this.progressDialog.show();
            // The query sent carries keywordSuffix after a space, so "cats" becomes "cats <tag>".
            // Paging reuses this exact string.
            this.query = this.searchInput.getText().toString() + " " + getMainActivity().keywordSuffix;
            // A new search starts again at page 1 and turns load-more back on, since an earlier
            // empty page may have turned it off.
            this.page = 1;
            this.recyclerView.setLoadingMoreEnabled(true);
            new YouTubeSearchTask(this, getMainActivity()).search(this.query, this.page);
        }
    }
}
