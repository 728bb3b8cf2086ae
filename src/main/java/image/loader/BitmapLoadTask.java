/*
 * Background task that loads a Bitmap from a string. A string with a URI scheme is fetched and
 * decoded from a network stream; any other string is treated as a drawable name and resolved to a
 * resource id in this app's package. The callback receives the result on the main thread unless
 * the task was cancelled. Each task owns a fresh ResourceIdCache, so cached ids last only for that
 * task.
 */
package image.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final String url;
    public final Context context;
    public final ResourceIdCache cache;
    public final BitmapCallback callback;

    public BitmapLoadTask(String url, Context context, BitmapCallback callback) {
        this.url = url;
        this.context = context;
        this.cache = new ResourceIdCache();
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(String... params) {
      boolean isUrl = false;
      try {
        Uri uri = Uri.parse(url);
        // A value that starts with a scheme such as https: counts as a URL. A value like ic-home
        // has no scheme and becomes a drawable name.
        isUrl = uri != null ? uri.getScheme() != null : false;
      } catch (Exception e) {
        // it's not URI
      }

      if (isUrl) {
        try (InputStream inputStream = new URL(url).openStream()) {
          return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // Stream or network failures give a null bitmap instead of an exception.
            e.printStackTrace();
            return null;
        }
      }
      else {
        Resources resources = context.getResources();
        int resourceId = 0;
        // Look up the drawable by its normalized name, caching the resolved id
        if (url != null && !url.isEmpty()) {
          // Example: Ic-Home becomes ic_home before the lookup.
          String normalizedName = url.toLowerCase().replace("-", "_");
          if (cache.idCache.containsKey(normalizedName)) {
            resourceId = cache.idCache.get(normalizedName).intValue();
          } else {
            // getIdentifier returns 0 when no drawable matches, and that 0 is cached as well.
            resourceId = context.getResources().getIdentifier(normalizedName, "drawable", context.getPackageName());
            cache.idCache.put(normalizedName, resourceId);
          }
        }
        // The id stays 0 when the name is empty or does not match, so no drawable is decoded.
        return BitmapFactory.decodeResource(resources, resourceId);
      }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (!isCancelled()) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
