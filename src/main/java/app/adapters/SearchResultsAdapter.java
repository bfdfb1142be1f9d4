/*
 * Binds a list of VideoItem to recycled rows and turns a tap on a row into a fragment transaction
 * on the hosting MainActivity. The adapter keeps the caller's list itself rather than a copy, so
 * after changing that list the caller must call the adapter's notify methods.
 */
package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.config.VideoItem;
import app.ui.VideoDetailFragment;
import free.videotube.playtube.videoder.video.downloader.v2.R;

/**
 * The search results: a row shows the thumbnail, title, channel and length; a tap opens the
 * video's detail screen on the back stack.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    public final MainActivity activity;
    public final List<VideoItem> videos;

    public SearchResultsAdapter(MainActivity activity, List<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false: RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        // Picasso cancels any earlier load into this recycled thumbnail view, so an old image does
        // not land on the new row.
        Picasso.get().load(video.getThumbnail()).fit().centerCrop().into(holder.thumbnail);
        holder.title.setText(video.getTitle());
        holder.channel.setText(video.getChannelName());
        holder.length.setText(video.getLength());
        // The listener captures this position's item and is set again on every bind, so a recycled
        // row opens the right video.
        holder.itemView.setOnClickListener(v -> openVideo(video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void openVideo(VideoItem video) {
        Bundle arguments = new Bundle();
        // The whole item travels in the arguments under "DATA", so VideoItem must stay
        // Serializable.
        arguments.putSerializable("DATA", video);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(arguments);
        // Replaces the container's fragment and adds the step to the back stack, so Back returns
        // to the results; commitAllowingStateLoss lets the tap go through even after state was
        // saved, but the transaction can then be lost on restore.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "videoFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView channel;
        final TextView length;

        ViewHolder(View view) {
            super(view);
            // Views are looked up once for each holder, not on every bind.
            thumbnail = view.findViewById(R.id.imgThumbnail);
            title = view.findViewById(R.id.txtTitle);
            channel = view.findViewById(R.id.txtChannel);
            length = view.findViewById(R.id.txtLength);
        }
    }
}
