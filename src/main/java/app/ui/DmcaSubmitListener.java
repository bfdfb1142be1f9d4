package app.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.MainActivity;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.core.util.AppUtils;
import app.lib.gson.Entry;
import app.lib.gson.Naming;
import app.lib.gson.Options;
import app.lib.gson.SerializationException;
import app.lib.gson.Serializer;
import app.lib.gson.TypeRef;
import app.lib.gson.internal.Inclusion;
import app.lib.remote.functions.ApiClient;
import app.lib.remote.functions.PostRequest;
import app.lib.remote.functions.ResponseCallback;
import app.lib.remote.functions.ResponseListener;
import app.config.VideoItem;
import app.tasks.Threads;
import shaded.appcompat.app.AlertDialog;

public final class DmcaSubmitListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment owner;
    public final View view;

    public DmcaSubmitListener(VideoDetailFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        VideoDetailFragment owner = this.owner;
        View view = this.view;

        RadioGroup radio = view.findViewById(R.id.removeContentRadio);
        // Anything other than removeVideoBtn counts as a channel removal, including no selection
        // (id -1).
        boolean removeChannel = R.id.removeVideoBtn != radio.getCheckedRadioButtonId();

        // The channel URL or video id is recorded locally before the report is sent, so the entry
        // stays even if the request fails.
        if (removeChannel) {
            owner.getMainActivity().jsonArray.put(owner.videoItem.getChannelURL());
        } else {
            owner.getMainActivity().jsonArray.put(owner.videoItem.getId());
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
        report.put("deviceInfo", AppUtils.getDeviceInfo(mainActivity, ltdMode));
        report.put("removalType", removalType);

        // Serializer with default settings, used to attach the reported video as JSON
        Inclusion inclusion = Inclusion.DEFAULT;
        Options longPolicy = Options.DEFAULT;
        Naming naming = Naming.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeRef> factories = new ArrayList<>();
        ArrayList<TypeRef> hierarchyFactories = new ArrayList<>();
        // Both lists are empty here, so the combined list starts empty. The reversals only matter
        // once entries exist, and put later-registered factories ahead of earlier ones.
        ArrayList<TypeRef> allFactories =
                new ArrayList<>(factories.size() + hierarchyFactories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeRef> reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        Serializer serializer = new Serializer(inclusion, naming, instanceCreators,
                false, false, false, false, false, false, false,
                longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        String videoJson;
        // With no video item, Entry.INSTANCE is written in place of an object.
        if (videoItem == null) {
            Entry nullEntry = Entry.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                serializer.writeElement(nullEntry, serializer.newWriter(writer));
            } catch (IOException e) {
                // Failures are rethrown unchecked and leave onClick before anything is posted.
                throw new SerializationException(e);
            }
            videoJson = writer.toString();
        } else {
            // The runtime class, not the declared type, decides which fields get written.
            Class<?> type = videoItem.getClass();
            StringWriter writer = new StringWriter();
            try {
                serializer.writeObject(videoItem, type, serializer.newWriter(writer));
            } catch (IOException e) {
                throw new SerializationException(e);
            }
            videoJson = writer.toString();
        }
        // The video is stored as a JSON string inside the report, not as a nested map.
        report.put("video", videoJson);

        ApiClient apiClient = ApiClient.getInstance();
        ResponseListener responseListener = new ResponseListener();
        // The post runs only after readyTask and ResponseCallback complete. The dialog below is
        // shown without waiting for it.
        ApiClient.Setup.readyTask.continueWithTask(new ResponseCallback(apiClient))
                .continueWithTask(new PostRequest(apiClient, "dmcaReport", report,
                        responseListener))
                .addListener(Threads.INSTANCE);

        LayoutInflater inflater = LayoutInflater.from(owner.getMainActivity());
        View dialogLayout = inflater.inflate(R.layout.dialog_dmca_report_step3, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getMainActivity());
        builder.setTitle(R.string.dmca_report_dialog_title);
        builder.setView(dialogLayout);
        // The dialog is not cancelable, so it can only close through the send-mail button.
        builder.params.mCancelable = false;
        builder.setPositiveButton(
                R.string.dmca_report_dialog_send_mail_btn,
                new ResultDialogListener(owner)
        );

        builder.create().show();
    }
}
