/*
 * Broadcasts a string as EXTRA_TEXT of the package's IAPSHARE action intent.
 */
package com.calbenor.messagesevice;

import android.content.Context;
import android.content.Intent;

public class messenger {
    public static void SendIAPSHARE(String data, Context context) {
        context.sendBroadcast(new Intent("com.calbenor.messagesevice.IAPSHARE").putExtra(Intent.EXTRA_TEXT, data));
    }
}
