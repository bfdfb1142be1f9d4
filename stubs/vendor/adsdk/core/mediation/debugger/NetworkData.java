// Stand-in for the AppLovin mediation debugger's network data (renamed, not served): a network's title and list items, and the list item base.
package vendor.adsdk.core.mediation.debugger;

import android.graphics.Color;
import android.text.SpannedString;

import java.util.ArrayList;
import java.util.List;

public class NetworkData {
    public static class NetworkInfo {
        public final String title;
        public final List<BaseListItem> items = new ArrayList<>();

        public NetworkInfo(String title) {
            this.title = title;
        }
    }

    public static class BaseListItem {
        public enum ItemType {
            SECTION, DETAIL
        }

        public final ItemType type;
        public SpannedString text;
        public SpannedString detailText;
        public int backgroundColor = Color.WHITE;
        public int defaultColor = Color.BLACK;

        public BaseListItem(ItemType type) {
            this.type = type;
        }

        public int getTextColor() {
            return defaultColor;
        }

        public boolean isEnabled() {
            return false;
        }

        public int getTextSize() {
            return 16;
        }
    }
}
