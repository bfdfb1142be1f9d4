// Stand-in for the AppLovin communicator's messaging service (not served): only the members the bundled code reads.
package com.applovin.impl.communicator;

import android.content.Context;

public class MessagingServiceImpl {
    /** The context the service sends through. */
    public final Context appContext;

    public MessagingServiceImpl(Context context) {
        this.appContext = context;
    }
}
