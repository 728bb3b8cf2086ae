package app.store;

import java.io.File;

/**
 * Where the app keeps the files it saves.
 */
public interface StoreService {
    File downloadDir();
}
