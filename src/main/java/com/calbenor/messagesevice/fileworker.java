package com.calbenor.messagesevice;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class fileworker {
    public static String ReadFromFile(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void WriteToFile(Context context, String data, String fileName) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("Unity", "Cannot write " + fileName, e);
        }
    }

    public static void DeleteFile(Context context, String fileName) {
        context.deleteFile(fileName);
    }
}
