/*
 * Keeps a bounded history of text messages received by broadcast, joined by a separator and saved
 * to a file. onReceive appends each new message and writes the whole history back.
 * GetLastReceiverData returns the history split into messages, and CleanData clears it.
 */
package com.calbenor.messagesevice.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbenor.messagesevice.fileworker;

public class defaultreceiver extends BroadcastReceiver {
    public final static String SEPARATOR = ";;;";
    /**
     * In-memory copy of the joined history, shared by all three methods; when null or empty it is
     * reloaded from the file.
     */
    private static String lastReceiverData = null;

    public static String[] GetLastReceiverData(Activity activity) {
        if (lastReceiverData == null || lastReceiverData.isEmpty())
            lastReceiverData = fileworker.ReadFromFile(activity, "DEFAULTMESSAGES");

        if (lastReceiverData != null && !lastReceiverData.isEmpty())
            return lastReceiverData.split(SEPARATOR);

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (data != null && !data.isEmpty()) {
            if (lastReceiverData == null || lastReceiverData.isEmpty())
                lastReceiverData = fileworker.ReadFromFile(context, "DEFAULTMESSAGES");

            // Keep the stored history bounded by dropping the oldest messages
            if (lastReceiverData != null && lastReceiverData.length() > 4096) {
                // Searching from offset 2048 cuts at a message boundary, so about the first half
                // is dropped; a 5000-char history with a separator at 2100 keeps only the text
                // after index 2103.
                final int indexOfSeparator = lastReceiverData.indexOf(SEPARATOR, 2048);
                if (indexOfSeparator >= 0) lastReceiverData = lastReceiverData.substring(indexOfSeparator + SEPARATOR.length());
            }

            if (lastReceiverData != null && !lastReceiverData.isEmpty()) {
                // Prefixing the separator lets a lone stored message match too; a repeat of the
                // latest message is skipped without a write.
                if ((SEPARATOR + lastReceiverData).endsWith(SEPARATOR + data)) return;
                lastReceiverData = lastReceiverData + SEPARATOR + data;
            } else
                lastReceiverData = data;

            fileworker.WriteToFile(context, lastReceiverData, "DEFAULTMESSAGES");
        }
    }

    public static void CleanData(Activity activity) {
        lastReceiverData = null;
        fileworker.DeleteFile(activity, "DEFAULTMESSAGES");
    }
}
