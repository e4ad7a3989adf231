/*
 * Downloads tasks on a fixed pool of threads sized by AppConfig and writes each task's files into
 * its own folder under the download directory. A plain file is fetched and saved whole. For an
 * m3u8 playlist, every segment it lists is saved under a local numbered name, and a rewritten
 * index.m3u8 that points at those names is written last. The running counter, guarded by this
 * object's lock, asks the app to start the foreground download service when the first task begins
 * and to stop it when the count falls back to zero.
 */
package com.bellanix.sh.download;

import android.util.Log;

import com.bellanix.sh.App;
import com.bellanix.sh.download.entity.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Copy-on-write, so other threads can iterate the list while tasks are being added.
     */
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(App.appConfig.getMaxDownloadTasks());
    /**
     * Counts tasks that were added and have not yet ended, including those still queued in the
     * pool; it is changed only under this object's lock.
     */
    private int running;

    public List<DownloadTask> getTasks() {
        return tasks;
    }

    public void addTask(DownloadTask task) {
        tasks.add(task);
        synchronized (this) {
            // Only the step from 0 to 1 starts the service, so a second task added while one runs
            // leaves it alone.
            if (running++ == 0) {
                App.mainApplication.startDownloadForegroundService();
            }
        }
        executor.execute(() -> {
            download(task);
            synchronized (this) {
                // Stops only when the last task ends, so queued tasks keep the service running.
                if (--running == 0) {
                    App.mainApplication.stopDownloadForegroundService();
                }
            }
        });
    }

    public File getTaskDir(DownloadTask task) {
        return new File(App.appConfig.getDownloadDir(), task.getId());
    }

    private void download(DownloadTask task) {
        task.setState(DownloadTask.DOWNLOADING);
        File dir = getTaskDir(task);
        try {
            // An existing folder is reused, so running a task again overwrites files with the same
            // names.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            URL url = new URL(task.getUrl());
            byte[] body = fetch(url);
            if (!"m3u8".equals(task.getType())) {
                save(new File(dir, task.getName()), body);
            } else {
                String[] lines = new String(body, StandardCharsets.UTF_8).split("\r?\n");
                // Segments are counted first so that progress can be a share of all of them.
                int total = 0;
                for (String line : lines) {
                    if (isSegment(line)) total++;
                }
                StringBuilder playlist = new StringBuilder();
                int done = 0;
                for (String line : lines) {
                    if (isSegment(line)) {
                        // Relative segment paths resolve against the playlist URL, e.g. "seg1.ts"
                        // listed by a playlist at path /v/index.m3u8 becomes /v/seg1.ts.
                        URL segment = new URL(url, line.trim());
                        // The running index prefix keeps names unique when two segments share a
                        // file name, e.g. the third segment a.ts is saved as 2_a.ts.
                        String local = done + "_" + new File(segment.getPath()).getName();
                        save(new File(dir, local), fetch(segment));
                        line = local;
                        // Integer percent after each segment, e.g. with 3 segments progress goes
                        // 33, 66, 100; total is at least 1 here, because this line runs only for a
                        // segment.
                        task.setProgress(++done * 100 / total);
                    }
                    playlist.append(line).append('\n');
                }
                save(new File(dir, "index.m3u8"), playlist.toString().getBytes(StandardCharsets.UTF_8));
            }
            task.setProgress(100);
            task.setState(DownloadTask.FINISHED);
        } catch (IOException e) {
            Log.e(TAG, "download: " + task.getUrl(), e);
            task.setState(DownloadTask.FAILED);
        }
    }

    /**
     * Non-blank lines that do not start with # are segment URIs; tag lines are copied into the
     * playlist unchanged.
     */
    private static boolean isSegment(String line) {
        return !line.trim().isEmpty() && !line.startsWith("#");
    }

    private static byte[] fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Any status other than 200 becomes an IOException, which download turns into a FAILED
            // task.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole body into memory before returning it.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static void save(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
