// Stand-in for the AppLovin mediation debugger's network list adapter (renamed, not served): one text row per list item of the network.
// An item's text colour or size of 0 is unset: the row then takes black or white, whichever reads on its background, and 16sp.
package vendor.adsdk.core.mediation.debugger.ui.network;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import vendor.adsdk.core.mediation.debugger.NetworkData.BaseListItem;
import vendor.adsdk.core.mediation.debugger.NetworkData.NetworkInfo;

public class NetworkAdapter extends BaseAdapter {
    /** Told of the list's events; it has none to hear yet. */
    public interface AdapterListener {
    }

    /** A network entry a list item belongs to. */
    public static class NetworkEntry {
        public final String name;

        public NetworkEntry(String name) {
            this.name = name;
        }
    }

    /** The text size, in sp, of a row whose item leaves it at 0. */
    static final int DEFAULT_TEXT_SIZE = 16;

    public final NetworkInfo network;
    public final Context context;
    public AdapterListener listener;

    public NetworkAdapter(NetworkInfo network, Context context) {
        this.network = network;
        this.context = context;
    }

    @Override
    public int getCount() {
        return network.items.size();
    }

    @Override
    public BaseListItem getItem(int position) {
        return network.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListItem item = getItem(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(item.detailText == null ? item.text : TextUtils.concat(item.text, "\n", item.detailText));
        view.setTextColor(item.getTextColor() != 0 ? item.getTextColor()
                : ColorUtils.calculateLuminance(item.backgroundColor) > 0.5 ? Color.BLACK : Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize() != 0 ? item.getTextSize() : DEFAULT_TEXT_SIZE);
        view.setBackgroundColor(item.backgroundColor);
        return view;
    }
}
