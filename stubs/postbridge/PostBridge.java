// Stand-in for the post SDK's JS bridge contract (the "post" bridge the React Native pages call): the methods the
// app's PostBridgeModule implements.
package postbridge;

import android.app.Activity;

import com.kwai.feature.post.api.feature.bridge.JsIntownPageShareParams;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.io.Serializable;
import java.util.HashMap;

import krnbridge.BridgeCallback;
import livebridge.LiveUserParams;
import camerasdk.RecordHost;

public interface PostBridge {
    void getPhotos(PhotoSelectParams params, BridgeCallback<Serializable> callback);

    void reeditPhoto(Activity activity, ReeditParams params, BridgeCallback<Serializable> callback);

    void editDraft(Activity activity, EditDraftParams params, BridgeCallback<Serializable> callback);

    void editAtlas(Activity activity, EditAtlasParams params, BridgeCallback<Serializable> callback);

    void getEditDraftData(Activity activity, EditDraftDataParams params, BridgeCallback<Serializable> callback);

    void selectImage(Activity activity, SelectImageParams params, BridgeCallback<Object> callback);

    void selectLocation(Activity activity, LocationParams params, BridgeCallback<Serializable> callback);

    void getSmartAlbumData(Activity activity, WorkTaskItem workTaskItem, BridgeCallback<Serializable> callback);

    void editSmartAlbum(Activity activity, EditSmartAlbumParams params, BridgeCallback<Serializable> callback);

    void inTownShare(Activity activity, JsIntownPageShareParams params, BridgeCallback<Serializable> callback);

    void postChallengeRelay(ChallengeParams params, BridgeCallback<Serializable> callback);

    void closeActivityContext(BridgeCallback<Serializable> callback);

    void selectAndUploadMedia(Activity activity, UserProfile userProfile, BridgeCallback<Serializable> callback);

    void selectVideoAndUpload(RecordHost host, Activity activity, FeedParams params, BridgeCallback<Object> callback);

    void cancelJsInjectUpload(CancelUploadParams params);

    void recordVideoAndUpload(RecordHost host, Activity activity, FeedParams params, BridgeCallback<Object> callback);

    void startAudioRecord(GifshowActivity activity, AudioParams params, BridgeCallback<Object> callback);

    void jumpToPreview(Activity activity, JumpPreviewParams jumpPreviewParams, BridgeCallback<Serializable> callback);

    void retryJsInjectUpload(Activity activity, RetryParams params, BridgeCallback<Object> callback);

    void uploadCertVideoFromParams(GifshowActivity activity, CertVideoParams params, BridgeCallback<Object> callback);

    void captureCertVideo(GifshowActivity activity, CertVideoParams params, BridgeCallback<Object> callback);

    void editSmartAlbum(SmartAlbumParams params, BridgeCallback<Serializable> callback);

    void getSmartAlbumList(SmartAlbumDataParams params, BridgeCallback<Serializable> callback);

    void saveSmartAlbum(DraftDataParams params, BridgeCallback<Serializable> callback);

    void getTemplateList(BridgeCallback<Serializable> callback);

    void getVideoParams(VideoParams params, BridgeCallback<Serializable> callback);

    void saveDraft(DraftParams params, BridgeCallback<Serializable> callback);

    void updatePostParams(HashMap<Object, Object> params, BridgeCallback<Serializable> callback);

    void uploadVideoFromAlbum(Activity activity, AlbumUploadParams param, BridgeCallback<Serializable> callback);

    void selectMixMediasAndUpload(Activity activity, MixMediaParams params, BridgeCallback<Object> callback);

    void resumeVideoUpload(Activity activity, VideoUploadParams params, BridgeCallback<Serializable> callback);

    void postAtlas2(Activity activity, TaskInput param, BridgeCallback<Object> callback);

    String getBridgeName();

    void getUploadList(ListParams params, BridgeCallback<Object> callback);

    void getUploadedVideo(BridgeCallback<Serializable> callback);

    void getVideoUploadStatus(Activity activity, VideoUploadParams param, BridgeCallback<Serializable> callback);

    void getLoginState(BridgeCallback<Serializable> callback);

    void getCurrentUser(BridgeCallback<Serializable> callback);

    void updateUserInfo(UserParams params, BridgeCallback<Serializable> callback);

    void getPhotoMeta(PhotoParams params, BridgeCallback<Serializable> callback);

    void getUserInfo(UserInfoParams params, BridgeCallback<Serializable> callback);

    void uploadPhotos(UploadParams params, BridgeCallback<Serializable> callback);

    void getToken(String uriPath, BridgeCallback<Serializable> callback);

    void recordVideo(RecordParams params, BridgeCallback<Serializable> callback);

    void stop(BridgeCallback<Serializable> callback);

    void readDraftData(DraftDataParams params, BridgeCallback<Serializable> callback);

    void deleteDraft(DeleteParams params, BridgeCallback<Serializable> callback);

    void clearUploadCache(BridgeCallback<Serializable> callback);

    void loadPage(PageItem page, BridgeCallback<Serializable> callback);

    void clearParams(ClearParams clearParams);

    void getTagInfo(TagParams params, BridgeCallback<Serializable> callback);

    void getDeviceInfo(String uriPath, BridgeCallback<Serializable> callback);

    void refreshToken(BridgeCallback<Serializable> callback);

    void getFeedInfo(FeedItemParams params, BridgeCallback<Serializable> callback);

    void saveDraftData(DraftDataParams params, BridgeCallback<Serializable> callback);

    void launchMediaScene(Activity activity, MediaSceneParams params, BridgeCallback<Serializable> callback);

    void launchMediaSceneV2(Activity activity, MediaSceneV2Params params, BridgeCallback<Serializable> callback);

    void launchAICut(Activity activity, AICutLaunchParams params, BridgeCallback<Serializable> callback);

    void removeDraftData(DraftDataParams params, BridgeCallback<Serializable> callback);

    void syncDraft(DraftDataParams params, BridgeCallback<Serializable> callback);

    void getPublishState(BridgeCallback<Serializable> callback);

    void sendMessage(SendParams sendParams, BridgeCallback<Serializable> callback);

    void cropImage(Activity activity, CropImageParams params, BridgeCallback<Object> callback);

    void getPostConfig(BridgeCallback<Serializable> callback);

    void publishToMiddlePlatform(Activity activity, MiddlePlatformParams params, BridgeCallback<Object> callback);

    void showWatermarkDialog(WatermarkDialog params, BridgeCallback<Serializable> callback);

    void getRandomMusicIdFromKSwitchKey(Activity activity, RandomMusicParams jsRandomMusicParams, BridgeCallback<Serializable> callback);

    void addInteractSticker(MediaResource resource, BridgeCallback<Serializable> callback);

    void preloadMagicFace(Activity activity, MagicFaceParams params);

    void preload(PreloadParams params, BridgeCallback<Serializable> callback);

    void getThumb(ThumbParams params, BridgeCallback<Serializable> callback);

    void deleteCacheVideoByPhotoId(Activity activity, DeleteCacheParams params, BridgeCallback<Serializable> callback);

    void publishAll(PublishAllParams params, BridgeCallback<Object> callback);

    void shareToPlatform(ShareParams params);

    void syncState(SyncParams params, BridgeCallback<Serializable> callback);

    void publishFromMerchant(Activity activity, MerchantPublishParams merchantPublishParams, BridgeCallback<Serializable> callback);

    void publishFromDraftId(Activity activity, DraftPublishParams param, BridgeCallback<Serializable> callback);

    void getAlbumInfo(AlbumInfoParams params, BridgeCallback<Serializable> callback);

    void verifyLiveUser(GifshowActivity activity, LiveUserParams params, String from, BridgeCallback<Object> callback);

    void goToPost(Activity activity, GoToPostParams job, BridgeCallback<Serializable> callback);

    void release();

    void onWorkTask(WorkTaskParams task, BridgeCallback<Serializable> callback);

    void resetState(BridgeCallback<Serializable> callback);

    void getCaptureConfig(Activity activity, CaptureParams params, BridgeCallback<Object> callback);

    void openCommentPage(CommentPage params, BridgeCallback<Serializable> callback);

    void setSmartAlbum(SmartAlbumParams params, BridgeCallback<Serializable> callback);

    void releaseSession(Activity activity, ReleaseParams params, BridgeCallback<Serializable> callback);
}
