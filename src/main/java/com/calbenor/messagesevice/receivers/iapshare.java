/*
 * Collects space-separated tokens received by broadcast into a stored set that is saved to a file.
 * A broadcast whose text starts with "datarequest" instead sends the stored tokens onward through
 * messenger and changes nothing. GetLastReceiverData and onReceive share the in-memory copy and
 * reload it from the file when it is empty. CleanData clears both the copy and the file.
 */
package com.calbenor.messagesevice.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calbenor.messagesevice.fileworker;
import com.calbenor.messagesevice.messenger;

public class iapshare extends BroadcastReceiver {
    public final static String SEPARATOR = " ";
    /**
     * Stored as tokens that are each followed by a space, for example "a b ".
     */
    private static String lastReceiverData = null;

    public static String[] GetLastReceiverData(Activity activity) {
        if (lastReceiverData == null || lastReceiverData.isEmpty())
            lastReceiverData = fileworker.ReadFromFile(activity, "IAPSHARE");

        if (lastReceiverData != null && !lastReceiverData.isEmpty())
            return lastReceiverData.split(SEPARATOR);

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (data != null && !data.isEmpty()) {
            if (lastReceiverData == null || lastReceiverData.isEmpty()) lastReceiverData = fileworker.ReadFromFile(context, "IAPSHARE");

            if (data.startsWith("datarequest")) {
                if (lastReceiverData != null && !lastReceiverData.isEmpty()) {
                    messenger.SendIAPSHARE(lastReceiverData, context);
                    Log.d("Unity", context.getApplicationInfo().packageName + ": send share info:\n" + lastReceiverData);
                }
                return;
            } else {
                if (lastReceiverData != null && !lastReceiverData.isEmpty()) {
                    String[] items = data.split(SEPARATOR);
                    if (items != null && items.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(lastReceiverData);
                        for (String item : items) {
                            // Wrapping in spaces matches whole tokens only: with "ab c " stored,
                            // item "b" is not found in " ab c " and is appended, giving "ab c b ".
                            if (item != null && !item.isEmpty() && !(SEPARATOR + lastReceiverData).contains(SEPARATOR + item + SEPARATOR)) {
                                sb.append(item);
                                sb.append(SEPARATOR);
                            }
                        }
                        lastReceiverData = sb.toString();
                    }
                } else lastReceiverData = data + SEPARATOR;

                fileworker.WriteToFile(context, lastReceiverData, "IAPSHARE");
            }
        }
    }

    public static void CleanData(Activity activity) {
        lastReceiverData = null;
        fileworker.DeleteFile(activity, "IAPSHARE");
    }
}
