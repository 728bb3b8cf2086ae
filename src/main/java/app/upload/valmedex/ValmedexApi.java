/*
 * Declares the Retrofit endpoints for works, skits, homepage feeds, comments, tasks, letters,
 * rewards, accounts and upload tokens. ValmedexApiFactory builds the implementation on the
 * VALMEDEX_API route, so each relative path resolves against that route's host. Most methods
 * return an Observable of the shared Response wrapper, and three return a Retrofit Call instead.
 * Both upload-token methods return the UploadTokenResponse that UploadTokenConsumer reads to start
 * a transfer.
 */
package app.upload.valmedex;

import com.velbeno.gifshow.valmedex.model.ValmeDexHomeDataWrapper;
import com.velbeno.gifshow.valmedex.model.ValmeDexMyWorkDataWrapper;
import com.velbeno.gifshow.valmedex.model.ValmeDexPublishedResponse;
import com.velbeno.gifshow.valmedex.model.ValmeDexWorkListWrapper;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.valmedex.model.BaseResponse;
import app.valmedex.model.BooleanDataResponse;
import apimodel.CommentPublishResponse;
import app.valmedex.model.CountData;
import app.valmedex.model.DataResponse;
import app.valmedex.model.DownloadUrlResult;
import app.valmedex.model.IntDataResponse;
import app.valmedex.model.IntDataResponse2;
import app.valmedex.model.ValmeDexPayReward;
import app.valmedex.model.MembershipWrapper;
import app.valmedex.model.MixWorkList;
import app.valmedex.model.MyTicketResponse;
import app.valmedex.model.SkitDataResponse;
import app.valmedex.model.SkitListResponse;
import app.valmedex.model.SkitWorkListPage;
import app.valmedex.model.SkitWorkPage;
import app.valmedex.model.StringDataResponse;
import app.valmedex.model.TaskPricing;
import apimodel.UnreadWorksResponse;
import app.valmedex.model.UploadTokenResponse;
import app.valmedex.model.ValmeDexUserInfoWrapper;
import app.valmedex.model.ValmeDexWorkChain;
import app.valmedex.model.WorkHomeResponse;
import apimodel.WorkQueryResponse;
import app.valmedex.model.WorkTaskResponse;
import app.valmedex.model.SubmitTaskResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import netmodel.Response;
import io.reactivex.Observable;

public interface ValmedexApi {
    @POST("app/works/del")
    Observable<Response<BaseResponse>> deleteWork(@Body RequestBody requestBody);

    @GET("app/letter/banner")
    Observable<Response<Object>> getLetterBanner();

    @GET("app/account/ticket")
    Observable<Response<MyTicketResponse>> getAccountTicket();

    @POST("app/comment/list")
    Observable<Response<DataResponse>> getCommentList(@Body RequestBody requestBody);

    /**
     * Same path as getBatchDownloadInfo but without fileTypes; workIds is a single string, so
     * several ids must be packed into it by the caller.
     */
    @GET("app/works/batch_download_v2")
    Observable<Response<DownloadUrlResult>> getBatchDownloadInfoSimple(@Query("workIds") String workIds,
            @Query("fwm") boolean fwm);

    @GET("app/letter/unread")
    Observable<Response<CountData>> getUnreadLetters();

    @GET("app/pay/reward")
    Observable<Response<ValmeDexPayReward>> getReward();

    /**
     * pageNum is sent as text, and favored is a primitive boolean, so that parameter is always
     * present.
     */
    @GET("app/user/works/personal/v2")
    Observable<Response<ValmeDexMyWorkDataWrapper>> getPersonalWorks(@Query("contentType") String contentType,
            @Query("favored") boolean favored,
            @Query("pageNum") String pageNum);

    @GET("app/user/extra-details")
    Observable<Response<ValmeDexPublishedResponse>> getExtraDetails(@Query("key") String key);

    @GET("app/upload/verify/video")
    Observable<Response<UploadTokenResponse>> verifyVideoUpload(@Query("token") String token);

    /**
     * Returns a Retrofit Call, so nothing is sent until the caller runs execute or enqueue; both
     * values travel as query parameters of a POST without a body.
     */
    @POST("app/user/share")
    Call<Response<BaseResponse>> shareWork(@Query("type") String types, @Query("id") String workId);

    @POST("app/works/feedback")
    Observable<Response<IntDataResponse2>> submitWorkFeedback(@Body RequestBody requestBody);

    /**
     * Same path as getSelfProfile, which sends no targetUser parameter.
     */
    @GET("app/user/profile")
    Observable<Response<ValmeDexUserInfoWrapper>> getUserProfile(@Query("targetUser") String targetUser);

    @GET("app/task/task_price")
    Observable<Response<TaskPricing>> getTaskPrice();

    /**
     * The argument skitGeneralId is sent under the query name skitId.
     */
    @GET("app/skit/query")
    Observable<Response<WorkQueryResponse>> querySkit(@Query("skitId") String skitGeneralId);

    /**
     * Same endpoint as getTaskStatusCall; this one returns an Observable, the other a Call for
     * synchronous or callback use.
     */
    @GET("app/task/status")
    Observable<Response<WorkTaskResponse>> getTaskStatus(@Query("taskId") long taskId);

    @GET("app/homepage/unread_works")
    Observable<Response<UnreadWorksResponse>> getUnreadWorks();

    @POST("app/task/attitude")
    Observable<Response<BaseResponse>> submitAttitude(@Body RequestBody requestBody);

    /**
     * Four methods share the app/homepage path and differ only in the query parameters they send
     * and the response type; this one adds contentType to the session variant.
     */
    @GET("app/homepage")
    Observable<Response<SkitWorkPage>> getHomepageByContentType(@Query("contentType") String contentType,
            @Query("pcursor") String pcursor, @Query("singleColumn") boolean singleColumn,
            @Query("sessionId") String sessionId);

    /**
     * Returns a Call like shareWork, so the request waits for execute or enqueue.
     */
    @GET("app/pay/reward_hint")
    Call<Response<SkitDataResponse>> getRewardHint();

    @GET("app/works/mixPublish")
    Observable<Response<ValmeDexPublishedResponse>> getMixPublishedWorks(@Query("pcursor") String pcursor,
            @Query("type") String type, @Query("targetUserId") String targetUserId);

    @POST("app/task/submit")
    Observable<Response<SubmitTaskResponse>> submitTask(@Body RequestBody requestBody);

    @GET("app/works/chain")
    Observable<Response<ValmeDexWorkChain>> getWorkChain(@Query("workId") long workId);

    @POST("app/task/view")
    Observable<Response<IntDataResponse2>> viewTask(@Body RequestBody requestBody);

    @POST("app/works/publishWork")
    Observable<Response<BaseResponse>> publishWork(@Body RequestBody requestBody);

    @GET("app/skit")
    Observable<Response<SkitListResponse>> getSkits(@Query("pcursor") String pcursor,
            @Query("singleColumn") boolean singleColumn,
            @Query("sessionId") String sessionId);

    @GET("app/homepage")
    Observable<Response<SkitWorkPage>> getHomepageWithSession(@Query("pcursor") String pcursor,
            @Query("singleColumn") boolean singleColumn,
            @Query("sessionId") String sessionId);

    @GET("app/homepage/hint")
    Observable<Response<StringDataResponse>> getHomepageHint();

    @GET("app/mixFeeds")
    Observable<Response<MixWorkList>> getMixFeeds(@Query("pcursor") String pcursor,
            @Query("singleColumn") boolean singleColumn,
            @Query("sessionId") String sessionId);

    @POST("app/skit/publish")
    Observable<Response<BaseResponse>> publishSkit(@Body RequestBody requestBody);

    /**
     * Form-encoded, so deviceId and deactivate go in the request body as fields, not in the query
     * string.
     */
    @FormUrlEncoded
    @POST("app/account/trace/login")
    Observable<Response<BooleanDataResponse>> traceLogin(@Field("deviceId") String deviceId,
            @Field("deactivate") boolean deactivate);

    @GET("app/task/status")
    Call<Response<WorkTaskResponse>> getTaskStatusCall(@Query("taskId") long taskId);

    @GET("app/homepage")
    Observable<Response<SkitWorkPage>> getHomepageFeed(@Query("pcursor") String pcursor);

    @POST("app/comment/publish")
    Observable<Response<CommentPublishResponse>> publishComment(@Body RequestBody requestBody);

    /**
     * commentId is a form field in the body, not a query parameter.
     */
    @FormUrlEncoded
    @POST("app/comment/delete")
    Observable<Response<BaseResponse>> deleteComment(@Field("commentId") String commentId);

    @GET("app/user/info")
    Observable<Response<MembershipWrapper>> getUserInfo();

    @GET("app/works/publish")
    Observable<Response<ValmeDexPublishedResponse>> getPublishedWorks(@Query("type") String type,
            @Query("pcursor") String pcursor);

    @GET("app/works/query")
    Observable<Response<WorkQueryResponse>> queryWork(@Query("workId") String workId);

    /**
     * filename is sent as the filename query parameter.
     */
    @GET("app/upload/issue/token")
    Observable<Response<UploadTokenResponse>> issueUploadToken(@Query("filename") String filename);

    /**
     * Adds fileTypes to the same path as getBatchDownloadInfoSimple.
     */
    @GET("app/works/batch_download_v2")
    Observable<Response<DownloadUrlResult>> getBatchDownloadInfo(@Query("workIds") String workIds,
            @Query("fwm") boolean fwm,
            @Query("fileTypes") String fileTypes);

    @POST("app/skit/feedback")
    Observable<Response<IntDataResponse>> submitSkitFeedback(@Body RequestBody requestBody);

    @GET("app/user/publish/stars")
    Observable<Response<SkitWorkListPage>> getPublishStars(@Query("pcursor") String pcursor);

    /**
     * Uses the snake_case query names creative_type and creative_id, unlike most endpoints here.
     */
    @GET("app/comment/count")
    Observable<Response<WorkHomeResponse>> getCommentCount(@Query("creative_type") String creativeType,
            @Query("creative_id") String creativeId);

    @POST("app/comment/interact")
    Observable<Response<BaseResponse>> interactComment(@Body RequestBody requestBody);

    /**
     * pageSize is a primitive int, so it is always sent, even as 0.
     */
    @GET("app/works")
    Observable<Response<ValmeDexWorkListWrapper>> getWorkList(@Query("pcursor") String pcursor, @Query("pageSize") int pageSize,
            @Query("sortType") String sortType);

    /**
     * Same path and parameter as getHomepageFeed, but parsed into ValmeDexHomeDataWrapper instead
     * of SkitWorkPage.
     */
    @GET("app/homepage")
    Observable<Response<ValmeDexHomeDataWrapper>> getHomepage(@Query("pcursor") String pcursor);

    @GET("app/user/profile")
    Observable<Response<ValmeDexUserInfoWrapper>> getSelfProfile();
}
