// A plain stand-in for the push service SDK (not the real SDK), written for this project.
package com.igexin.sdk;

import android.content.Context;

/**
 * Receives the callbacks of PushManager; the app subclasses it.
 */
public abstract class GTIntentService {

    public GTIntentService() {
    }

    public abstract void onReceiveClientId(Context context, String clientid);
}
