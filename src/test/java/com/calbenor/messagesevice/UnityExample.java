/*
 * Runnable demo that sends comma-separated texts from the DEFAULTMESSAGES and IAPSHARE system
 * properties to the matching receivers, prints any replies they broadcast, and prints each
 * receiver's stored data before and after cleaning.
 */
package com.calbenor.messagesevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calbenor.messagesevice.receivers.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        var intents = shadowOf(activity).getBroadcastIntents();
        // With a -1 split limit, trailing empty items are kept, and an unset property still sends
        // one empty text.
        for (String action : new String[] {"DEFAULTMESSAGES", "IAPSHARE"})
            for (String text : System.getProperty(action, "").split(",", -1))
                activity.sendBroadcast(new Intent("com.calbenor.messagesevice." + action).putExtra(Intent.EXTRA_TEXT, text));
        // The count is taken before idling, so only broadcasts the receivers made while handling
        // these intents get printed.
        int sent = intents.size();
        shadowOf(Looper.getMainLooper()).idle();
        intents.stream().skip(sent).forEach(intent -> System.out.println("sent: " + intent.getStringExtra(Intent.EXTRA_TEXT)));
        // The second round runs after cleaning, so it shows what each receiver returns with
        // nothing stored.
        for (int round = 0; round < 2; round++) {
            System.out.println(Arrays.toString(defaultreceiver.GetLastReceiverData(activity)) + " " + Arrays.toString(iapshare.GetLastReceiverData(activity)));
            defaultreceiver.CleanData(activity);
            iapshare.CleanData(activity);
        }
    }
}
