/*
 * Holds one row of a network detail list: a builder gathers the network entry, texts, label,
 * colours, text size and enabled flag, and build() copies them into the item, whose overrides
 * report the stored colour, size and enabled state to the base item.
 */
package vendor.adsdk.core.mediation.debugger.ui.network;

import android.graphics.Color;
import android.text.SpannedString;

import vendor.common.text.format.StringFormatter;
import vendor.adsdk.core.mediation.debugger.NetworkData.BaseListItem;

public class NetworkDetailListItem
    extends BaseListItem
{
  public final NetworkAdapter.NetworkEntry network;
  public final String label;
  public final int textColor;
  public final int textSize;
  public final boolean enabled;

  /**
   * Private, so items are made only through the builder; text, detailText and backgroundColor are
   * inherited fields set here, and defaultColor is always black whatever the builder holds.
   */
  private NetworkDetailListItem(NetworkDetailListItemBuilder builder)
  {
    super(builder.itemType);
    network = builder.network;
    text = builder.text;
    detailText = builder.detailText;
    label = builder.label;
    backgroundColor = builder.backgroundColor;
    textColor = builder.textColor;
    textSize = builder.textSize;
    enabled = builder.enabled;
    this.defaultColor = Color.BLACK;
  }

  @Override
  public int getTextColor()
  {
    return textColor;
  }

  @Override
  public boolean isEnabled()
  {
    return enabled;
  }

  @Override
  public int getTextSize()
  {
    return textSize;
  }

  @Override
  public String toString()
  {
    return StringFormatter.newStringBuilder("NetworkDetailListItemViewModel{text=")
        .append(text)
        .append(", detailText=")
        .append(detailText)
        .append("}")
        .toString();
  }

 public static class NetworkDetailListItemBuilder
  {
    public NetworkAdapter.NetworkEntry network;
    public SpannedString text;
    public SpannedString detailText;
    public String label;
    /**
     * Defaults are a black background, disabled and DETAIL type; textColor and textSize stay 0
     * unless assigned directly, since the builder has no setters for them.
     */
    public int backgroundColor = Color.BLACK;
    public int textColor;
    public int textSize;
    public boolean enabled = false;
    public ItemType itemType = ItemType.DETAIL;

    public NetworkDetailListItemBuilder(NetworkAdapter.NetworkEntry network)
    {
      this.network = network;
    }

    /**
     * Wraps the plain string in a SpannedString, so the row's text carries no styling spans; if
     * setText is never called, text stays null.
     */
    public NetworkDetailListItemBuilder setText(String text)
    {
      this.text = new SpannedString(text);
      return this;
    }

    public NetworkDetailListItemBuilder setDetailText(String detailText)
    {
      this.detailText = new SpannedString(detailText);
      return this;
    }

    public NetworkDetailListItem build()
    {
      return new NetworkDetailListItem(this);
    }
  }
}
