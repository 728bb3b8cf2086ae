/*
 * Resolves the app's folders from the application context that AppContextHolder holds. Each getter
 * builds the File and creates any missing folders before returning it.
 */
package storage;

import android.content.Context;

import java.io.File;

import app.store.StoreService;
import appenv.AppContextHolder;

/**
 * The app's directories: named folders under its files folder, cache folders, and the download
 * folder.
 */
public class AppStorage implements StoreService {

    public File directory() {
        return AppContextHolder.getAppContext().getFilesDir();
    }

    public File getDir(String name) {
        return mkdirs(new File(directory(), name));
    }

    public File getCacheDir(String name) {
        return mkdirs(new File(AppContextHolder.getAppContext().getCacheDir(), name));
    }

    @Override
    public File downloadDir() {
        Context context = AppContextHolder.getAppContext();
        File external = context.getExternalFilesDir(null);
        // When external storage is unavailable, getExternalFilesDir returns null, so downloads
        // fall back to the internal files folder.
        return mkdirs(new File(external != null ? external : context.getFilesDir(), "download"));
    }

    private static File mkdirs(File dir) {
        // mkdirs returns false for a folder that already exists, so its result is ignored and the
        // File is returned either way.
        dir.mkdirs();
        return dir;
    }
}
