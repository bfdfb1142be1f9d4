/*
 * Turns the finished remote-parse task into VideoItem objects and passes them to the search task's
 * callback. SearchCallback registers it to run on the main thread, so the listener is called
 * there.
 */
package app.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.config.VideoItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SearchResultParser implements OnCompleteListener<Object> {
    public final SearchCallback owner;

    public SearchResultParser(SearchCallback searchCallback) {
        this.owner = searchCallback;
    }

    @Override
    public final void onComplete(Task<Object> asyncResult) {
        SearchCallback callback = owner;
        // Expects the mapped result to be a list of maps. Any other shape throws
        // ClassCastException. A failed call gives an empty list.
        ArrayList list = asyncResult.isSuccessful() ? (ArrayList) asyncResult.getResult() : new ArrayList();

        ArrayList<VideoItem> arrayList = new ArrayList<VideoItem>();
        Iterator iterator = ((ArrayList<HashMap>) list).iterator();

        while (iterator.hasNext()) {
            HashMap result = (HashMap) iterator.next();
            VideoItem item = new VideoItem();
            // A missing key makes get return null, which is stored as is. A present value that is
            // not a String throws ClassCastException and stops the whole list.
            item.setId((String) result.get("id"));
            // A missing id is concatenated as the text null, so the URL ends in v=null.
            item.setUrl("https://www.youtube.com/watch?v=" + (String) result.get("id"));
            item.setTitle((String) result.get("title"));
            item.setDescription((String) result.get("description"));
            item.setThumbnail((String) result.get("thumbnail"));
            item.setChannelName((String) result.get("channelName"));
            item.setChannelURL((String) result.get("channelUrl"));
            item.setLength((String) result.get("length"));
            arrayList.add(item);
        }

        // Called even when the list is empty.
        callback.listener.callback.onVideosParsed(arrayList);
    }
}
