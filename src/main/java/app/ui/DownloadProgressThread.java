/*
 * Background poller for one DownloadManager download. It reads the fragment's downloadId, computes
 * a percent from bytes done and total size, and posts it to the UI thread through ProgressUpdater.
 * It stops when the fragment flags completion or suppression, or when the download row is gone,
 * successful or failed.
 */
package app.ui;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadProgressThread extends Thread {
    public final VideoDetailFragment.ProgressHolder holder;

    public DownloadProgressThread(VideoDetailFragment.ProgressHolder progressHolder) {
        this.holder = progressHolder;
    }

    @Override
    public void run() {
        // Polls every 500 ms. The two flags, checked before each sleep, end the loop, and so does a
        // download that is gone, done or failed.
        while (true) {
            VideoDetailFragment videoDetailFragment = this.holder.fragment;
            if (videoDetailFragment.downloadComplete || videoDetailFragment.suppressDownloadDialog) {
                return;
            }
            try {
                Thread.sleep(500);
                DownloadManager.Query query = new DownloadManager.Query();
                // The id and manager are read from the fragment on every pass, so they must be set
                // before the thread starts.
                query.setFilterById(new long[]{this.holder.fragment.downloadId});
                Cursor cursor = this.holder.fragment.downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    int totalIndex = cursor.getColumnIndex("total_size");
                    int bytesIndex = cursor.getColumnIndex("bytes_so_far");
                    double totalBytes = (double) cursor.getLong(totalIndex);
                    double downloadedBytes = (double) cursor.getLong(bytesIndex);
                    // Progress stays 0 while the total size is reported as -1
                    int percent = 0;
                    if (totalBytes != -1.0d) {
                        // Truncating cast, for example 999 of 1000 bytes gives 99.9, shown as 99,
                        // and 500,000 of 2,000,000 gives 50.
                        percent = (int) ((downloadedBytes * 100.0d) / totalBytes);
                    }
                    // No update is posted while the fragment has no activity, but polling still
                    // goes on.
                    if (this.holder.fragment.getMainActivity() != null) {
                        this.holder.fragment.getMainActivity().runOnUiThread(new ProgressUpdater(this, percent));
                    }
                }
                // The count check comes first so getInt is never called on an empty cursor; any
                // other status, such as pending, running or paused, keeps polling.
                boolean ended = cursor.getCount() == 0 || (cursor.getInt(cursor.getColumnIndex("status")) & (DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED)) != 0;
                cursor.close();
                if (ended) {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
