package vendor.common.text.format;

/**
 * Builder start used by the debugger's toString methods.
 */
public class StringFormatter
{
  public static StringBuilder newStringBuilder(String start)
  {
    return new StringBuilder(start);
  }
}
