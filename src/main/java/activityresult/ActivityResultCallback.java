package activityresult;

import android.content.Intent;

/** Receives the result of an activity started through GifshowActivity.startActivityForCallback. */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
