package com.ishumei.smrtasr.log;

import android.util.Log;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

/**
 * SDK log: debug lines only at level 3 or lower; with a file writer set, lines also go to the
 * log file on the executor.
 */
public class Logger {
    public static SimpleDateFormat dateFormat;
    public static FileWriter fileWriter;
    public int level = 4;
    public ExecutorService executor;

    public void debug(String msg) {
        if (level > 3) return;
        Log.d("Smlog", msg);
        toFile("D", msg);
    }

    public void error(String msg) {
        Log.e("Smlog", msg);
        toFile("E", msg);
    }

    private void toFile(String tag, String msg) {
        ExecutorService ex = executor;
        if (ex == null || fileWriter == null) return;
        ex.execute(() -> {
            try {
                fileWriter.write(dateFormat.format(new Date()) + " " + tag + " " + msg + "\n");
                fileWriter.flush();
            } catch (Exception ignored) {
            }
        });
    }
}
