/*
 * Robolectric tests that drive both receivers through real broadcasts and then check their parsed
 * history and the file behind it.
 */
package com.calbenor.messagesevice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calbenor.messagesevice.receivers.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Every test shares this activity for broadcasts, file storage and the recorded list of sent
     * intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /**
     * Clearing both stores first keeps one test's saved messages from leaking into the next.
     */
    @Before
    public void clean() {
        defaultreceiver.CleanData(activity);
        iapshare.CleanData(activity);
    }

    private void send(String action, String... texts) {
        for (String text : texts)
            activity.sendBroadcast(new Intent("com.calbenor.messagesevice." + action).putExtra(Intent.EXTRA_TEXT, text));
        // Broadcasts only queue on the main looper, so idling runs the receivers before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultreceiverKeepsStoresAndCleansHistory() {
        // The empty text and the repeated "world" are both absent from the result, and the file
        // joins what is kept with ";;;".
        send("DEFAULTMESSAGES", "hello", "", "lo", "world", "world");
        assertArrayEquals(new String[] {"hello", "lo", "world"}, defaultreceiver.GetLastReceiverData(activity));
        assertEquals("hello;;;lo;;;world", fileworker.ReadFromFile(activity, "DEFAULTMESSAGES"));
        defaultreceiver.CleanData(activity);
        assertNull(defaultreceiver.GetLastReceiverData(activity));
        // Writing the file directly shows that GetLastReceiverData parses the stored file.
        fileworker.WriteToFile(activity, "a", "DEFAULTMESSAGES");
        assertArrayEquals(new String[] {"a"}, defaultreceiver.GetLastReceiverData(activity));
    }

    @Test
    public void defaultreceiverDropsOldestMessagesPast4096Characters() {
        // A single 5000-character message is still kept on arrival.
        send("DEFAULTMESSAGES", "x".repeat(5000), "y");
        assertArrayEquals(new String[] {"x".repeat(5000), "y"}, defaultreceiver.GetLastReceiverData(activity));
        // After six 1000-character messages only d, e and f remain, so the oldest entries, the
        // long x included, were dropped.
        for (String letter : "abcdef".split("")) send("DEFAULTMESSAGES", letter.repeat(1000));
        assertArrayEquals(new String[] {"d".repeat(1000), "e".repeat(1000), "f".repeat(1000)},
                defaultreceiver.GetLastReceiverData(activity));
    }

    @Test
    public void iapshareMergesAndCleansItems() {
        // Texts are split on spaces and merged in first-seen order, dropping "shield" the second
        // time; "word" still counts as new next to "sword".
        send("IAPSHARE", "sword shield", "shield bow word");
        assertArrayEquals(new String[] {"sword", "shield", "bow", "word"}, iapshare.GetLastReceiverData(activity));
        iapshare.CleanData(activity);
        assertNull(iapshare.GetLastReceiverData(activity));
    }

    @Test
    public void iapshareAnswersDatarequestOnlyWithStoredItems() {
        // This is a live list that also records the test's own broadcasts.
        var sent = shadowOf(activity).getBroadcastIntents();
        send("IAPSHARE", "datarequest");
        // Only the request itself was sent, so nothing answers while no items are stored.
        assertEquals(1, sent.size());
        send("IAPSHARE", "sword", "datarequest");
        // Index 3 follows "datarequest" (1), "sword" (2) and "datarequest" (3) at indexes 0 to 2,
        // and the reply writes each item followed by a space.
        assertEquals("com.calbenor.messagesevice.IAPSHARE", sent.get(3).getAction());
        assertEquals("sword ", sent.get(3).getStringExtra(Intent.EXTRA_TEXT));
    }
}
