package adsdk.text.core.core;

/**
 * String joining used by the SDK's log messages.
 */
public class StringFormatter
{
    public static String concat(String... parts)
    {
        StringBuilder builder = new StringBuilder();
        for ( String part : parts )
        {
            builder.append( part );
        }
        return builder.toString();
    }
}
