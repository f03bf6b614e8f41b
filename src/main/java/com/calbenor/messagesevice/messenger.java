package com.calbenor.messagesevice;

import android.content.Context;
import android.content.Intent;

public class messenger {
    public static void SendIAPSHARE(String data, Context context) {
        Intent intent = new Intent("com.calbenor.messagesevice.IAPSHARE");
        intent.putExtra(Intent.EXTRA_TEXT, data);
        context.sendBroadcast(intent);
    }
}
