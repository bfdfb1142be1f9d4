/*
 * Click handler for a stream item in the thumbnail dialog: it closes that dialog, then either
 * passes the item's URL and the video title to an external downloader app or enqueues the file
 * with the system DownloadManager. In the DownloadManager path the download id is stored on the
 * fragment before the fragment's downloadReceiver is registered for completion broadcasts and a
 * DownloadProgressThread is started with the same ProgressHolder.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.shared.text.builders.StringFormatter;
import media.stream.model.StreamItem;

public final class StreamItemClickListener implements View.OnClickListener {
    public final VideoDetailFragment.ProgressHolder fragment;
    public final StreamItem item;

    public StreamItemClickListener(VideoDetailFragment.ProgressHolder processHolder, StreamItem streamItem) {
        this.fragment = processHolder;
        this.item = streamItem;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.fragment.thumbDialog.dismiss();
        if (this.fragment.fragment.getMainActivity().splitApp != null) {
            // hand the download over to the external downloader app
            VideoDetailFragment videoDetailFragment = this.fragment.fragment;
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launch activity; then nothing is started, but the progress dialog is still
            // dismissed.
            Intent intent = videoDetailFragment.getMainActivity().getPackageManager().getLaunchIntentForPackage(videoDetailFragment.getMainActivity().splitApp);
            if (intent != null) {
                // CLEAR_TOP with SINGLE_TOP brings an already running instance of the target
                // activity to the front instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("myData-downloadUrl", this.item.url);
                intent.putExtra("myData-downloadTitle", videoDetailFragment.videoItem.getTitle());
                intent.putExtra("myData-closeOnFinish", videoDetailFragment.getMainActivity().splitAppCloseOnFinish);
                videoDetailFragment.startActivity(intent);
            }
            this.fragment.fragment.progressDialog.dismiss();
        } else {
            // file name: title cut to 55 chars, unsafe characters replaced
            String title = this.fragment.fragment.videoItem.getTitle();
            // Example: a 70-character title keeps its first 55 characters, while a title of 55 or
            // fewer is used whole.
            if (this.fragment.fragment.videoItem.getTitle().length() > 55) {
                title = this.fragment.fragment.videoItem.getTitle().substring(0, 55);
            }
            // Every character other than letters, digits, underscore and hyphen becomes an
            // underscore, e.g. "My Clip: 1" with suffix mp4 gives My_Clip__1.mp4.
            String fileName = StringFormatter.concatBuilder(title.replaceAll("[^\\w-]", "_"), ".").append(this.item.format.suffix).toString();
            Uri uri = Uri.parse(this.item.url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The notification shows the full, unchanged title, not the shortened file name.
            request.setTitle(this.fragment.fragment.videoItem.getTitle());
            request.allowScanningByMediaScanner();
            // The notification shows while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // enqueue returns the id that identifies this download in DownloadManager.
            this.fragment.fragment.downloadId = this.fragment.fragment.downloadManager.enqueue(request);
            this.fragment.fragment.getMainActivity().registerReceiver(this.fragment.fragment.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            new DownloadProgressThread(this.fragment).start();
        }
    }
}
