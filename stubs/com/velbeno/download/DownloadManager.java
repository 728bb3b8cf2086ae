// Stand-in for the vendor download SDK's manager: downloads each started request with OkHttp on a
// thread of its own and tells the task's listeners on the main thread (start, progress, completion or failure).
package com.velbeno.download;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import appenv.AppContextHolder;
import downloadlistener.DownloadListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    /** The URLs being downloaded now. */
    public static final Set<String> downloadingUrls = ConcurrentHashMap.newKeySet();

    public final SparseArray<DownloadTask> tasks = new SparseArray<>();
    private final SparseArray<List<DownloadListener>> listeners = new SparseArray<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tasks are never removed, so the id of a finished or failed task is still found for its URL.
     */
    public synchronized Integer getTaskId(String url) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.valueAt(i).request.url.equals(url)) {
                return tasks.keyAt(i);
            }
        }
        return null;
    }

    public synchronized int start(DownloadTask.DownloadRequest request) {
        if (request.destinationDir == null) {
            File dir = AppContextHolder.getAppContext().getExternalFilesDir("download");
            request.destinationDir = (dir != null ? dir : AppContextHolder.getAppContext().getFilesDir()).getPath();
        }
        DownloadTask task = new DownloadTask(nextId++, request);
        tasks.put(task.id, task);
        listeners.put(task.id, new CopyOnWriteArrayList<>());
        new Thread(() -> download(task), "download-" + task.id).start();
        return task.id;
    }

    public synchronized void addListener(int taskId, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(taskId);
        if (list != null) {
            list.add(listener);
        }
    }

    private synchronized List<DownloadListener> listenersOf(DownloadTask task) {
        return listeners.get(task.id);
    }

    /** Listeners hear of a task on the main thread, so one added right after start hears all of it. */
    private void tell(DownloadTask task, Event event) {
        main.post(() -> {
            for (DownloadListener listener : listenersOf(task)) {
                event.on(listener);
            }
        });
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    private void download(DownloadTask task) {
        File target = new File(task.getTargetFilePath());
        // With notForceReDownload set and a file already at the target path, the task completes at
        // once with that file's size as both counts, with no network call and no onStarted.
        if (task.request.notForceReDownload && target.isFile()) {
            task.soFarBytes = task.totalBytes = target.length();
            tell(task, listener -> listener.onCompleted(task));
            return;
        }
        downloadingUrls.add(task.request.url);
        tell(task, listener -> listener.onStarted(task));
        Request request = new Request.Builder().url(task.request.url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            task.totalBytes = body.contentLength();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // Free space is checked only when the server gives a length; on a shortfall listeners
            // hear onLowStorage and neither onCompleted nor onFailed.
            if (dir != null && task.totalBytes > 0 && dir.getUsableSpace() < task.totalBytes) {
                tell(task, listener -> listener.onLowStorage(task));
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    task.soFarBytes += n;
                    long soFar = task.soFarBytes;
                    // With an unknown length (contentLength gives -1), the total reported equals
                    // the bytes so far, so the first 8192-byte buffer reports 8192 of 8192.
                    long total = task.totalBytes > 0 ? task.totalBytes : soFar;
                    tell(task, listener -> listener.onProgress(task, soFar, total));
                }
            }
            tell(task, listener -> listener.onCompleted(task));
        } catch (Exception e) {
            tell(task, listener -> listener.onFailed(task, e));
        } finally {
            downloadingUrls.remove(task.request.url);
        }
    }
}
