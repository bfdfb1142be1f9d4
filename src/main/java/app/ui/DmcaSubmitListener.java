package app.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.MainActivity;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.util.HashMap;

import org.json.JSONArray;

import app.common.util.AppUtils;
import app.config.VideoItem;
import androidx.appcompat.app.AlertDialog;

public final class DmcaSubmitListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment owner;
    public final View view;

    public DmcaSubmitListener(VideoDetailFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        RadioGroup radio = view.findViewById(R.id.removeContentRadio);
        // Anything other than removeVideoBtn counts as a channel removal, including no selection
        // (id -1).
        boolean removeChannel = R.id.removeVideoBtn != radio.getCheckedRadioButtonId();

        // The channel URL or video id is recorded locally before the report is sent, so the entry
        // stays even if the request fails. Without a DMCA list from the remote config, one starts.
        if (owner.getMainActivity().dmcaList == null) owner.getMainActivity().dmcaList = new JSONArray();
        if (removeChannel) {
            owner.getMainActivity().dmcaList.put(owner.videoItem.getChannelURL());
        } else {
            owner.getMainActivity().dmcaList.put(owner.videoItem.getId());
        }

        // Marks the content as removed right away, without waiting for the server.
        owner.actionButton.setEnabled(false);
        owner.rootView.findViewById(R.id.txtDmcaRemoved).setVisibility(View.VISIBLE);
        owner.rootView.findViewById(R.id.btnReportDmca).setVisibility(View.GONE);
        MainActivity mainActivity = owner.getMainActivity();
        boolean ltdMode = owner.getMainActivity().ltdMode;
        VideoItem videoItem = owner.videoItem;
        String removalType = removeChannel ? "channel" : "video";

        HashMap<String, Object> report = new HashMap<>();
        report.put("deviceInfo", AppUtils.collectDeviceInfo(mainActivity, ltdMode));
        report.put("removalType", removalType);

        // Serializer with default settings and no HTML escaping, used to attach the reported
        // video as JSON
        Gson serializer = new GsonBuilder().disableHtmlEscaping().create();
        String videoJson;
        // With no video item, JsonNull is written in place of an object.
        if (videoItem == null) {
            videoJson = serializer.toJson(JsonNull.INSTANCE);
        } else {
            // The runtime class, not the declared type, decides which fields get written.
            videoJson = serializer.toJson(videoItem, videoItem.getClass());
        }
        // The video is stored as a JSON string inside the report, not as a nested map.
        report.put("video", videoJson);

        // The dialog below is shown without waiting for the call.
        FirebaseFunctions.getInstance().getHttpsCallable("dmcaReport").call(report);

        LayoutInflater inflater = LayoutInflater.from(owner.getMainActivity());
        View dialogLayout = inflater.inflate(R.layout.dialog_dmca_report_step3, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getMainActivity());
        builder.setTitle(R.string.dmca_report_dialog_title);
        builder.setView(dialogLayout);
        // The dialog is not cancelable, so it can only close through the send-mail button.
        builder.setCancelable(false);
        builder.setPositiveButton(
                R.string.dmca_report_dialog_send_mail_btn,
                new DmcaMailClickListener(owner)
        );

        builder.create().show();
    }
}
