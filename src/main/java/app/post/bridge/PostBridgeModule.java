/*
 * Implements PostBridge, the set of post, draft, upload, album and media actions a script bridge
 * can call. Many methods decline by passing BridgeConstants.UNSUPPORTED to
 * BridgeUtils.reportUnsupported, and many others only write a log line through BridgeLog or have
 * an empty body. Among those that do more: selectImage hands off to ImagePicker, whose static
 * state ActivityResultListener reads when the picker returns. cropImage launches
 * JSImageCropActivity with the crop options as intent extras, postAtlas2 queues image paths in
 * UploadManager, and getRandomMusicIdFromKSwitchKey draws one entry from a list held by
 * SwitchConfigManager. A callback is invoked only where a method calls it explicitly.
 */
package app.post.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.kuaishou.android.model.music.MusicType;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.feature.post.api.feature.bridge.JsIntownPageShareParams;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.sdk.switchconfig.SwitchConfigManager;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.albumwrapper.js.JSImageCropActivity;
import com.velbeno.gifshow.util.LogUtil;

import krnbridge.BridgeCallback;

import upload.UploadManager;

import com.kwai.sdk.switchconfig.SwitchList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import livebridge.LiveUserParams;

import valmedex.ai.video.chat.R;

import bridge.BridgeLog;

import toast.ToastUtil;

import postbridge.AICutLaunchParams;
import postbridge.AlbumInfoParams;
import postbridge.AlbumUploadParams;
import postbridge.AudioParams;
import postbridge.BridgeNames;
import postbridge.CancelUploadParams;
import postbridge.CaptureParams;
import postbridge.CertVideoParams;
import postbridge.ChallengeParams;
import postbridge.ClearParams;
import postbridge.CommentPage;
import postbridge.CropImageParams;
import postbridge.DeleteCacheParams;
import postbridge.DeleteParams;
import postbridge.DraftDataParams;
import postbridge.DraftParams;
import postbridge.DraftPublishParams;
import postbridge.EditAtlasParams;
import postbridge.EditDraftDataParams;
import postbridge.EditDraftParams;
import postbridge.EditSmartAlbumParams;
import postbridge.FeedItemParams;
import postbridge.FeedParams;
import postbridge.GoToPostParams;
import postbridge.JumpPreviewParams;
import postbridge.ListParams;
import postbridge.LocationParams;
import postbridge.MagicFaceParams;
import postbridge.MediaResource;
import postbridge.MediaSceneParams;
import postbridge.MediaSceneV2Params;
import postbridge.MerchantPublishParams;
import postbridge.MiddlePlatformParams;
import postbridge.MixMediaParams;
import postbridge.PageItem;
import postbridge.PhotoParams;
import postbridge.PhotoSelectParams;
import postbridge.PostBridge;
import postbridge.PreloadParams;
import postbridge.PublishAllParams;
import postbridge.RandomMusicParams;
import postbridge.ReeditParams;
import postbridge.RecordParams;
import postbridge.ReleaseParams;
import postbridge.RetryParams;
import postbridge.SelectImageParams;
import postbridge.SendParams;
import postbridge.ShareParams;
import postbridge.SmartAlbumDataParams;
import postbridge.SmartAlbumParams;
import postbridge.SyncParams;
import postbridge.TagParams;
import postbridge.TaskInfo;
import postbridge.TaskInput;
import postbridge.ThumbParams;
import postbridge.UploadParams;
import postbridge.UserInfoParams;
import postbridge.UserParams;
import postbridge.UserProfile;
import postbridge.VideoParams;
import postbridge.VideoUploadParams;
import postbridge.WatermarkDialog;
import postbridge.WorkTaskItem;
import postbridge.WorkTaskParams;

import postutil.BridgeUtils;
import postutil.CollectionUtils;
import postutil.TaskIdUtils;

import com.feature.post.bridge.BridgeConstants;
import com.feature.post.bridge.ImagePicker;

import camerasdk.RecordHost;

public class PostBridgeModule implements PostBridge {

    /**
     * Log tag for the BridgeLog and LogUtil calls below.
     */
    private static final String TAG = "PostBridgeModuleImpl";

    /**
     * Static and public, so a single value is shared across all instances and can be set from
     * outside the class.
     */
    public static boolean debugEnabled = false;

    @Override
    public void getPhotos(PhotoSelectParams params, BridgeCallback<Serializable> callback) {
        // Declines through BridgeUtils with BridgeConstants.UNSUPPORTED. reportUnsupported
        // receives no callback, so the caller is not answered through it. The same pattern repeats
        // in every method below that calls reportUnsupported.
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void reeditPhoto(Activity activity, ReeditParams params, BridgeCallback<Serializable> callback) {
        // Writes a log line only; activity, params and callback are not read, as in the other
        // log-only methods of this class.
        BridgeLog.getInstance().info(TAG, "reeditPhoto");
    }

    @Override
    public void editDraft(Activity activity, EditDraftParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "ediDraft");
    }

    @Override
    public void editAtlas(Activity activity, EditAtlasParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "editAtlas");
    }

    @Override
    public void getEditDraftData(Activity activity, EditDraftDataParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "getEditDraftData");
    }

    @Override
    public void selectImage(Activity activity, SelectImageParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "selectImage: ");
        // ImagePicker does the work. When a matching result later arrives, ActivityResultListener
        // reads ImagePicker.outputFile and clears ImagePicker.pendingRequest.
        ImagePicker.selectImage(activity, params, callback);
    }

    @Override
    public void selectLocation(Activity activity, LocationParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "selectLocation: ");
    }

    @Override
    public void getSmartAlbumData(Activity activity, WorkTaskItem workTaskItem, BridgeCallback<Serializable> callback) {
        // Takes a WorkTaskItem rather than a params object, but like its neighbours it only logs.
        BridgeLog.getInstance().info(TAG, "getSmartAlbumData");
    }

    @Override
    public void editSmartAlbum(Activity activity, EditSmartAlbumParams params, BridgeCallback<Serializable> callback) {
        // This is the activity-taking variant of editSmartAlbum; the overload with
        // SmartAlbumParams further down is declined as unsupported instead.
        BridgeLog.getInstance().info(TAG, "editSmartAlbum");
    }

    @Override
    public void inTownShare(Activity activity, JsIntownPageShareParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "inTownShare: ");
    }

    @Override
    public void postChallengeRelay(ChallengeParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "postChallengeRelay: " + params);
    }

    @Override
    public void closeActivityContext(BridgeCallback<Serializable> callback) {
        ActivityContext.getInstance().getCurrentActivity();
    }

    @Override
    public void selectAndUploadMedia(Activity activity, UserProfile userProfile, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "selectAndUploadMedia: ");
    }

    @Override
    public void selectVideoAndUpload(RecordHost host, Activity activity, FeedParams params, BridgeCallback<Object> callback) {
        // Only the activity type is checked. A non-matching activity gets a warning, and in both
        // cases host, params and callback are left untouched.
        if (!(activity instanceof GifshowActivity)) {
            BridgeLog.getInstance().warn(TAG, "selectVideoAndUpload: is not GifshowActivity");
        }
    }

    @Override
    public void cancelJsInjectUpload(CancelUploadParams params) {
        BridgeLog.getInstance().info(TAG, "cancelJsInjectUpload params=" + params);
        // Null params stop the call with a warning before mTaskIds is read; the log line above
        // prints them as null.
        if (params == null) {
            BridgeLog.getInstance().warn(TAG, "cancelJsInjectUpload:  params is null");
            return;
        }
        List<String> fileHashList = params.mTaskIds;
        // A null mTaskIds list skips the loop rather than throwing.
        if (fileHashList != null) {
            for (String fileHash : fileHashList) {

            }

        }
    }


    @Override
    public void recordVideoAndUpload(RecordHost host, Activity activity, FeedParams params, BridgeCallback<Object> callback) {
        // Same activity type check and warning as selectVideoAndUpload.
        if (!(activity instanceof GifshowActivity)) {
            BridgeLog.getInstance().warn(TAG, "recordVideoAndUpload: is not GifshowActivity");
        }
    }

    @Override
    public void startAudioRecord(GifshowActivity activity, AudioParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "startAudioRecord params=" + params);
        // Null params show a failure toast with the operation_failed string; non-null params go no
        // further than the log line.
        if (params == null) {
            ToastUtil.show(R.style.kraft_style_toast_failed, R.string.operation_failed);
        }
    }

    @Override
    public void jumpToPreview(Activity activity, JumpPreviewParams jumpPreviewParams, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "jumpToPreview params:" + jumpPreviewParams);
    }

    @Override
    public void retryJsInjectUpload(Activity activity, RetryParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "retryJsInjectUpload params=" + params);
        // Null params get a warning only, with no toast, unlike the certification-video methods
        // below.
        if (params == null) {
            BridgeLog.getInstance().warn(TAG, "retryJsInjectUpload:  params is null");
        }
    }

    @Override
    public void uploadCertVideoFromParams(GifshowActivity activity, CertVideoParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "uploadCertVideo params=" + params);
        // Null params show an error toast and return before uploadCertVideo; otherwise the request
        // goes to the shared static helper.
        if (params == null) {
            ToastUtil.show(R.style.kraft_style_toast_failed, R.string.error);
            BridgeLog.getInstance().info(TAG, "uploadCertVideo params is null");
            return;
        }
        uploadCertVideo(activity, params, callback);
    }

    @Override
    public void captureCertVideo(GifshowActivity activity, CertVideoParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "captureCertVideo params=" + params);
        // Same null check, toast and log as uploadCertVideoFromParams, ending in the same
        // uploadCertVideo call, so both entry points behave identically here.
        if (params == null) {
            ToastUtil.show(R.style.kraft_style_toast_failed, R.string.error);
            BridgeLog.getInstance().info(TAG, "captureCertVideo params is null");
            return;
        }
        uploadCertVideo(activity, params, callback);
    }

    /**
     * Static, so it needs no module instance. Both certification-video methods reach it only with
     * non-null params, and it writes just a log line.
     */
    public static void uploadCertVideo(GifshowActivity activity, CertVideoParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "doUploadCertVideo");
    }


    @Override
    public void editSmartAlbum(SmartAlbumParams params, BridgeCallback<Serializable> callback) {
        // This overload of editSmartAlbum takes no activity and, unlike the activity variant
        // above, is declined as unsupported.
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getSmartAlbumList(SmartAlbumDataParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void saveSmartAlbum(DraftDataParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getTemplateList(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getVideoParams(VideoParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void saveDraft(DraftParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void updatePostParams(HashMap<Object, Object> params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void uploadVideoFromAlbum(Activity activity, AlbumUploadParams param, final BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "uploadVideoFromAlbum: ");
    }

    @Override
    public void selectMixMediasAndUpload(Activity activity, MixMediaParams params, BridgeCallback<Object> callback) {
        // Concatenation turns a null params into the text null, so logging before the null check
        // does not throw.
        BridgeLog.getInstance().info(TAG, "selectMixMediasAndUpload params="  + params);
        if (params == null) {
            BridgeLog.getInstance().warn(TAG, "selectMixMediasAndUpload:  params is null");
            return;
        }
    }

    @Override
    public void resumeVideoUpload(Activity activity, VideoUploadParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "resumeVideoUpload: ");
    }

    @Override
    public void postAtlas2(Activity activity, TaskInput param, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "postAtlas() params=" + param);
        // Null input ends after a warning without calling the callback, unlike the empty-path case
        // below.
        if (param == null) {
            BridgeLog.getInstance().warn(TAG, "postAtlas() params is null");
            return;
        }

        // An empty image path list is reported through callback.onError with code -1; callback
        // must be non-null on this path, or the call throws.
        if (CollectionUtils.isEmpty(param.mImagePaths)) {
            BridgeLog.getInstance().warn(TAG, "postAtlas() miss image path param");
            callback.onError(-1, "miss image path param", null);
            return;
        }
        BridgeLog.getInstance().info(TAG, param.toString());

        // Only a task id accepted by TaskIdUtils.isValid leads to an upload; any other id ends the
        // call with no upload and no callback.
        if (TaskIdUtils.isValid(param.mTaskId)) {
            // Paths are added under the task id before the static resume call, so the new entry is
            // already queued when uploading resumes.
            UploadManager.getInstance().add(param.mTaskId, param.mImagePaths);
            UploadManager.resume();
        }
    }

    @Override
    public String getBridgeName() {
        // Delegates naming to BridgeNames.nameOf with this instance instead of returning a
        // literal.
        return BridgeNames.nameOf(this);
    }

    @Override
    public void getUploadList(ListParams params, BridgeCallback<Object> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getUploadedVideo(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }


    @Override
    public void getVideoUploadStatus(Activity activity, VideoUploadParams param, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "getVideoUploadStatus: ");
    }

    @Override
    public void getLoginState(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getCurrentUser(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void updateUserInfo(UserParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }
    @Override
    public void getPhotoMeta(PhotoParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getUserInfo(UserInfoParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void uploadPhotos(UploadParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getToken(String uriPath, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void recordVideo(RecordParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void stop(BridgeCallback<Serializable> callback) {

    }

    @Override
    public void readDraftData(DraftDataParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void deleteDraft(DeleteParams params, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void clearUploadCache(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }


    @Override
    public void loadPage(PageItem page, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    /**
     * Takes no callback, so nothing can be sent back, and the body is empty.
     */
    @Override
    public void clearParams(ClearParams clearParams) {

    }

    @Override
    public void getTagInfo(TagParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getDeviceInfo(String uriPath, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void refreshToken(BridgeCallback<Serializable> callback) {
    }

    @Override
    public void getFeedInfo(FeedItemParams params, BridgeCallback<Serializable> callback) {
    }


    @Override
    public void saveDraftData(DraftDataParams params, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void launchMediaScene(Activity activity, MediaSceneParams params, BridgeCallback<Serializable> callback) {
        // launchMediaScene and launchMediaSceneV2 differ only in their params type here; each only
        // logs.
        BridgeLog.getInstance().info(TAG, "launchMediaScene");
    }

    @Override
    public void launchMediaSceneV2(Activity activity, MediaSceneV2Params params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "launchMediaSceneV2");
    }

    @Override
    public void launchAICut(Activity activity, AICutLaunchParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "launchAICut");
        // Either a null params or a null mAICutParams fails with code 125006 and null message and
        // data; a valid request ends after the log line.
        if (params == null || params.mAICutParams == null) {
            BridgeLog.getInstance().warn(TAG, "launchAICut:  params is null");
            callback.onError(125006, null, null);
        }
    }

    @Override
    public void removeDraftData(DraftDataParams params, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void syncDraft(DraftDataParams params, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void getPublishState(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void sendMessage(SendParams sendParams, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void cropImage(Activity activity, CropImageParams params, BridgeCallback<Object> callback) {
        BridgeLog.getInstance().info(TAG, "cropImage: ");
        // A missing or finishing activity, or one that is not a GifshowActivity, cannot launch the crop
        // screen. The failure goes out with code 0, and params.mCallback is passed as the message argument.
        if (activity == null || activity.isFinishing() || !(activity instanceof GifshowActivity)) {
            // params must be non-null even on this failure path, because mCallback is read from it
            // for the error call.
            callback.onError(0, params.mCallback, null);
            return;
        }

        // Every crop option travels as a string-keyed intent extra, and these keys are the
        // contract with JSImageCropActivity. The result comes back through
        // startActivityForCallback with request code 1001 and a CropResultListener holding the
        // callback and params.
        Intent intent = new Intent(activity, JSImageCropActivity.class);
        intent.putExtra("base64", params.mBase64Image);
        intent.putExtra("imageUrl", params.mImageUrl);
        // The width and height limits go out as outputX and outputY, and the aspect ratio as
        // aspectX and aspectY.
        intent.putExtra("outputX", params.mMaxWidth);
        intent.putExtra("outputY", params.mMaxHeight);
        intent.putExtra("aspectX", params.mAspectX);
        intent.putExtra("aspectY", params.mAspectY);
        intent.putExtra("margin_side", params.mMarginSide);

        // circleCrop is added only when mCircle is set, and as the string true rather than a
        // boolean, so the receiving side must read it as a string.
        if (params.mCircle) {
            intent.putExtra("circleCrop", "true");
        }
        intent.putExtra("finishText", params.mFinishText);
        intent.putExtra("cancelText", params.mCancelText);
        // Writing base64 again replaces the earlier extra with the same value, so the intent still
        // holds one base64 entry.
        intent.putExtra("base64", params.mBase64Image);
        // imageReverse is sent as true whatever the params say.
        intent.putExtra("imageReverse", true);

        ((GifshowActivity) activity).startActivityForCallback(intent, 1001, new CropResultListener(callback, params));
    }

    @Override
    public void getPostConfig(BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void publishToMiddlePlatform(Activity activity, @NonNull MiddlePlatformParams params, BridgeCallback<Object> callback) {
        // NonNull here is an annotation only; the log concatenation prints a null params as null
        // without throwing.
        BridgeLog.getInstance().info(TAG, "publishToMiddlePlatform params:" + params);
    }

    @Override
    public void showWatermarkDialog(WatermarkDialog params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getRandomMusicIdFromKSwitchKey(Activity activity, @NonNull RandomMusicParams jsRandomMusicParams,
                                               @NonNull BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "getRandomMusicIdFromKSwitchKey params:" + jsRandomMusicParams);
        // Despite the NonNull annotation, null params are handled. They are answered with success,
        // carrying a TaskInfo built from an empty string and -1, rather than with an error.
        if (jsRandomMusicParams == null) {
            callback.onSuccess(new TaskInfo("", -1));
            return;
        }

        try {
            // Picks one random entry from the list stored under the switch key
            SwitchList result = SwitchConfigManager.getInstance().getValue(jsRandomMusicParams.mKswitchKey
                    , SwitchList.class, null);

            // randomNum stays 0 when the list is missing or empty, so the log then shows 0 even
            // though no entry was picked.
            int randomNum = 0;
            TaskInfo jsMusicSimpleInfoResult = null;
            if (result != null && result.size() > 0) {
                // nextInt(size) yields 0 to size-1; with 3 entries the index is 0, 1 or 2, so
                // result.get stays in range.
                randomNum = new Random().nextInt(result.size());
                // The picked entry is turned into a string and parsed from JSON into a TaskInfo;
                // anything thrown here is handled by the catch below.
                jsMusicSimpleInfoResult = GsonUtil.fromJson(result.get(randomNum).toString(), TaskInfo.class);
            }

            // This fallback applies when nothing was picked or parsing gave null: a null id with
            // MusicType.UNKNOWN's value, so an empty list still ends in success rather than an
            // error.
            if (jsMusicSimpleInfoResult == null) {
                jsMusicSimpleInfoResult = new TaskInfo(null, MusicType.UNKNOWN.mValue);
            }

            BridgeLog.getInstance().info(TAG, "getRandomMusicIdFromKSwitchKey jsMusicSimpleInfoResult:"
                    + jsMusicSimpleInfoResult + ",randomNum:" + randomNum);
            callback.onSuccess(jsMusicSimpleInfoResult);
        } catch (Exception e) {
            // Exceptions are also answered with success, using the same empty-string and -1
            // TaskInfo as the null-params case; the exception is logged only after the callback
            // runs.
            callback.onSuccess(new TaskInfo("", -1));
            LogUtil.d(TAG, "getRandomMusicIdFromKSwitchKey", e);
        }
    }

    @Override
    public void addInteractSticker(MediaResource resource, BridgeCallback<Serializable> callback) {
        // The whole resource is serialized to JSON for this log line.
        BridgeLog.getInstance().info(TAG, "addInteractSticker: " + GsonUtil.toJson(resource));
        ActivityContext.getInstance().getCurrentActivity();
    }

    @Override
    public void preloadMagicFace(Activity activity, MagicFaceParams params) {
        // Logged at error level. params has no null check, so mMagicFaceId is read unconditionally
        // and a null params throws NullPointerException.
        BridgeLog.getInstance().error(TAG, "preloadMagicFace " + params);
        TaskIdUtils.isValid(params.mMagicFaceId);
    }

    @Override
    public void preload(PreloadParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void getThumb(ThumbParams params, BridgeCallback<Serializable> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void deleteCacheVideoByPhotoId(Activity activity, DeleteCacheParams params, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "deleteCacheVideoByPhotoId");
    }

    @Override
    public void publishAll(PublishAllParams params, BridgeCallback<Object> callback) {
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void shareToPlatform(ShareParams params) {

    }

    @Override
    public void syncState(SyncParams params, BridgeCallback<Serializable> callback) {

    }

    @Override
    public void publishFromMerchant(Activity activity, @NonNull MerchantPublishParams merchantPublishParams,
                                    BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "publishFromMerchantParams param:" + merchantPublishParams);
    }

    @Override
    public void publishFromDraftId(Activity activity, @NonNull DraftPublishParams param, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "publishFromDraftId params:" + param);
    }

    @Override
    public void getAlbumInfo(AlbumInfoParams params, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void verifyLiveUser(GifshowActivity activity, LiveUserParams params, String from, BridgeCallback<Object> callback) {
        // Null params show an error toast and return; from and callback are not read on either
        // path.
        if (params == null) {
            BridgeLog.getInstance().warn(TAG, "verifyLiveUser() params is null");
            ToastUtil.show(R.style.kraft_style_toast_failed, R.string.error);
            return;
        }
    }

    @Override
    public void goToPost(Activity activity, @NonNull GoToPostParams job, BridgeCallback<Serializable> callback) {
        BridgeLog.getInstance().info(TAG, "goToPost params:" + job);
    }

    /**
     * There is nothing to release: the module's only fields are static, so instances hold no
     * state.
     */
    @Override
    public void release() {

    }

    @Override
    public void onWorkTask(WorkTaskParams task, BridgeCallback<Serializable> callback) {
    }

    @Override
    public void resetState(BridgeCallback<Serializable> callback) {

    }

    @Override
    public void getCaptureConfig(Activity activity, CaptureParams params, BridgeCallback<Object> callback) {

    }

    @Override
    public void openCommentPage(CommentPage params, BridgeCallback<Serializable> callback) {

    }

    @Override
    public void setSmartAlbum(SmartAlbumParams params, BridgeCallback<Serializable> callback) {
        // Declined as unsupported, like editSmartAlbum with the same SmartAlbumParams type.
        BridgeUtils.reportUnsupported(BridgeConstants.UNSUPPORTED);
    }

    @Override
    public void releaseSession(Activity activity, ReleaseParams params, BridgeCallback<Serializable> callback) {

    }
}
