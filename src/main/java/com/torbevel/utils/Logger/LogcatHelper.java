/*
 * Copies this process's logcat output into files/log/logcat.log, appending to it. getInstance
 * keeps one shared helper, and start launches a named background thread that streams logcat into
 * the file until logcat's output ends; a failure is only printed.
 */
package com.torbevel.utils.Logger;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把本进程的 logcat 输出保存到应用目录下的文件
 */
public class LogcatHelper {
    private static LogcatHelper instance;
    private final File dir;

    private LogcatHelper(Context context) {
        dir = new File(context.getFilesDir(), "log");
    }

    /**
     * Synchronized so that two concurrent first calls cannot build two helpers; later calls ignore
     * their context and return the first helper.
     */
    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dir.mkdirs();
                    // Written out as java.lang.Process because android.os.Process is imported for
                    // myPid; --pid limits logcat to this process.
                    java.lang.Process logcat = Runtime.getRuntime().exec(new String[] {
                            "logcat", "--pid=" + Process.myPid() });
                    try (InputStream in = logcat.getInputStream();
                            OutputStream out = new FileOutputStream(new File(dir, "logcat.log"), true)) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            // Flushing after each chunk puts the lines in the file as they arrive.
                            out.flush();
                        }
                    }
                } catch (IOException e) {
                    System.out.println("LogcatHelper: no log saved: " + e.getMessage());
                }
            }
        }, "LogcatHelper").start();
    }
}
