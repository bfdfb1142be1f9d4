/*
 * Shows one mediated network's details as a list: onCreate inflates the layout and looks up the
 * list view, then setNetwork titles the screen and fills that list through a NetworkAdapter.
 */
package vendor.adsdk.core.mediation.debugger.ui.network;

import android.os.Bundle;
import android.widget.ListView;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import vendor.adsdk.core.mediation.debugger.ui.DebuggerBaseActivity;
import vendor.adsdk.core.mediation.debugger.NetworkData.NetworkInfo;

public class NetworkDetailActivity extends DebuggerBaseActivity
{
    public ListView listView;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_debugger_detail_activity);
        listView = findViewById(R.id.listView);
    }

    /**
     * Must run after onCreate, because listView is null until then; the lifecycle listener calls
     * it when the activity starts, which comes after creation.
     */
    public void setNetwork(NetworkInfo network)
    {
        setTitle(network.title);

        NetworkAdapter adapter = new NetworkAdapter(network, this);
        adapter.listener = new NetworkAdapter.AdapterListener() {};
        listView.setAdapter(adapter);
    }
}
