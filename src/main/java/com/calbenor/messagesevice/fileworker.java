/*
 * Keeps whole strings as UTF-8 text in the app's private file storage, one string per file name,
 * and deletes them; read failures come back as null and write failures are silently dropped.
 */
package com.calbenor.messagesevice;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

public class fileworker {
    public static String ReadFromFile(Context context, String fileName) {
        // The "\A" delimiter makes the whole file one token, so a missing file (an IOException)
        // and an empty file both give null.
        try (Scanner scanner = new Scanner(context.openFileInput(fileName), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void WriteToFile(Context context, String data, String fileName) {
        // MODE_PRIVATE replaces any earlier content rather than appending.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException ignored) {
        }
    }

    public static void DeleteFile(Context context, String fileName) {
        context.deleteFile(fileName);
    }
}
