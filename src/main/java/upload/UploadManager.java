/*
 * Queues file paths per task and uploads them on demand: add merges paths into the pending map,
 * resumeAll starts an upload for each queued path not already in flight, and the finished and
 * failed callbacks clear the in-flight mark. A path leaves the queue only when the server reports
 * status 1. Both collections are guarded by the instance monitor.
 */
package upload;

import android.util.Log;

import com.velbeno.gifshow.valmedex.net.ValmeDexSkitVideoUploadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.service.ServiceLocator;
import app.valmedex.model.UploadTokenData;

/**
 * The app's upload queue (IOC singleton 2118598348). A page's post adds the files of its task;
 * resume() sends every file not uploaded yet through ValmeDexSkitVideoUploadUtil (upload token,
 * upload, the server's check). A file whose upload fails stays queued for the next resume.
 */
public class UploadManager {
    private static final String TAG = "UploadManager";

    /** Files still to upload, by task id. */
    private final Map<String, List<String>> pending = new LinkedHashMap<>();
    /**
     * Keys of uploads in flight, built as task id, newline, path; an entry stops a second resume
     * from starting the same file twice.
     */
    private final Set<String> running = new HashSet<>();

    public static UploadManager getInstance() {
        return (UploadManager) ServiceLocator.get(2118598348);
    }

    public static void resume() {
        getInstance().resumeAll();
    }

    /**
     * Keeps order and skips paths the task already holds: adding [a, b] then [b, c] to one task
     * leaves [a, b, c].
     */
    public synchronized void add(String taskId, List<String> filePaths) {
        List<String> files = pending.get(taskId);
        if (files == null) {
            files = new ArrayList<>();
            pending.put(taskId, files);
        }
        for (String path : filePaths) {
            if (!files.contains(path)) {
                files.add(path);
            }
        }
    }

    private void resumeAll() {
        List<String[]> starts = new ArrayList<>();
        // Only the snapshot is taken under the lock; uploads are subscribed after it is released.
        synchronized (this) {
            for (Map.Entry<String, List<String>> task : pending.entrySet()) {
                for (String path : task.getValue()) {
                    // Set.add returns false for a key already present, so a file still uploading
                    // is skipped.
                    if (running.add(task.getKey() + "\n" + path)) {
                        starts.add(new String[]{task.getKey(), path});
                    }
                }
            }
        }
        for (String[] start : starts) {
            ValmeDexSkitVideoUploadUtil.upload(start[1]).subscribe(
                    data -> finished(start[0], start[1], data),
                    error -> failed(start[0], start[1], error));
        }
    }

    private synchronized void finished(String taskId, String path, UploadTokenData data) {
        running.remove(taskId + "\n" + path);
        if (data.getStatus() != 1) {
            Log.w(TAG, "upload of " + path + " not confirmed by the server");
            return;
        }
        List<String> files = pending.get(taskId);
        if (files != null) {
            files.remove(path);
            if (files.isEmpty()) {
                pending.remove(taskId);
            }
        }
    }

    private synchronized void failed(String taskId, String path, Throwable error) {
        running.remove(taskId + "\n" + path);
        Log.w(TAG, "upload of " + path + " failed, kept for the next resume", error);
    }
}
