/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one request and
 * returns an RxJava Observable, so the call is made when a caller subscribes. Most replies are
 * wrapped in NetRsp: typed with a payload class where data is parsed, raw where only the envelope
 * matters. postToUrl returns the body as a String. Bodies are bean objects or prebuilt RequestBody
 * instances and queries come from Map arguments. Methods with an @Url argument take a full
 * address, like the two constants here. Paths with a leading slash resolve from the host root; the
 * others resolve relative to the base URL.
 */
package unnamed;

import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.ai.bean.AnalysisFileReq;
import com.rendalix.afspdf.module.ai.bean.ChatRecordReq;
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp;
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListRsp;
import com.rendalix.afspdf.module.cloud.bean.CreateCloudFolderReq;
import com.rendalix.afspdf.module.cloud.bean.OSSStsTokenRsp;
import com.rendalix.afspdf.module.cloud.bean.RenameCloudFileReq;
import com.rendalix.afspdf.module.cloud.bean.SubmitPDFReadParamReq;
import com.rendalix.afspdf.module.cloud.recent.CloudRecentFileListRsp;
import com.rendalix.afspdf.module.cloud.upload.CheckUploadedFileReq;
import com.rendalix.afspdf.module.cloud.upload.CheckUploadedFileRsp;
import com.rendalix.afspdf.module.cloud.upload.SubmitUploadedResultReq;
import com.rendalix.afspdf.module.cloud.upload.UploadFilePageReq;
import com.rendalix.afspdf.module.common.config.BenefitConsumeReq;
import com.rendalix.afspdf.module.common.config.ConfigReq;
import com.rendalix.afspdf.module.common.config.ConfigRsp;
import com.rendalix.afspdf.module.pdf.operate.convert.bean.UploadCheckReq;
import com.rendalix.afspdf.module.pdf.operate.convert.bean.UploadCheckRsp;
import com.rendalix.afspdf.module.pdf.operate.convert.bean.UploadResultReq;
import com.rendalix.afspdf.module.share.bean.CancelShareLinkReq;
import com.rendalix.afspdf.module.share.bean.LinkRsp;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;
import com.rendalix.afspdf.module.sign.data.EmailCodeReq;
import com.rendalix.afspdf.module.sign.data.EmailCodeRsp;
import com.rendalix.afspdf.module.sign.data.GoogleLoginH5UrlReq;
import com.rendalix.afspdf.module.sign.data.GoogleLoginH5UrlRsp;
import com.rendalix.afspdf.module.sign.data.LoginByGoogleReq;
import com.rendalix.afspdf.module.sign.data.LoginByPwdReq;
import com.rendalix.afspdf.module.sign.data.LoginRsp;
import com.rendalix.afspdf.module.sign.data.RefreshTokenReq;
import com.rendalix.afspdf.module.sign.data.RegisterReq;
import com.rendalix.afspdf.module.sign.data.RegisterRsp;
import com.rendalix.afspdf.module.sign.data.ResetPwdReq;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.module.task.bean.ConvertFileReq;
import com.rendalix.afspdf.module.task.bean.ConvertFileRsp;
import com.rendalix.afspdf.module.task.bean.TaskListRsp;
import com.rendalix.afspdf.module.user.update.CheckUpdateReq;
import com.rendalix.afspdf.module.user.update.CheckUpdateRsp;
import com.rendalix.afspdf.module.vip.CheckOrderInfoReq;
import com.rendalix.afspdf.module.vip.CheckOrderInfoRsp;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.Observable;

public interface ApiService {
    String googleOauthUrl = ApiConfig.BASE_URL + "api/v1/auth/google-oauth";

    /**
     * Built the same way. Because "api/v1/..." is appended directly, BASE_URL must end with a
     * slash for the result to be a valid path.
     */
    String captchaSendUrl = ApiConfig.BASE_URL + "api/v1/captcha/send";

    /**
     * 验证码发送热接口
     *
     * @param urlString 请求地址
     * @param emailCodeReq 请求参数
     * @return 返回结果
     */
    @POST
    Observable<NetRsp<EmailCodeRsp>> sendEmailCode(@Url String urlString, @Body EmailCodeReq emailCodeReq);

    /**
     * 登录
     *
     * @param loginByPwdReq 登录参数
     * @return 返回结果
     */
    @POST("api/v1/user/login")
    Observable<NetRsp<LoginRsp>> loginByPassword(@Body LoginByPwdReq loginByPwdReq);

    /**
     * 登录
     *
     * @param loginByGoogleReq 登录参数
     * @return 返回结果
     */
    @POST("api/v1/user/third-login/get-token")
    Observable<NetRsp<LoginRsp>> loginByGoogleToken(@Body LoginByGoogleReq loginByGoogleReq);

    /**
     * Api_刷新token
     *
     * @return 返回结果
     */
    @POST("api/v1/user/renewal")
    Observable<NetRsp<LoginRsp>> refreshToken(@Body RefreshTokenReq refreshTokenReq);

    /**
     * Api_获取用户信息
     *
     * @return 返回结果
     */
    @POST("api/v1/user/info")
    Observable<NetRsp<UserRsp>> getUserInfo(@Body UserReq userReq);

    /**
     * 注册
     * @param registerReq 注册参数
     * @return 返回结果
     */
    @POST("api/v1/user/register")
    Observable<NetRsp<RegisterRsp>> register(@Body RegisterReq registerReq);

    /**
     * 执行地址，根据参数 执行请求。
     * @param urlString 地址
     * @param requestBody 参数
     * @return 返回结果
     */
    @POST
    Observable<String> postToUrl(@Url String urlString,@Body RequestBody requestBody);


    /**
     * 获得google登录的H5请求地址内容
     * @param urlString google登录的H5请求地址
     * @param googleLoginH5UrlReq 请求参数
     * @return 返回结果
     */
    @POST
    Observable<NetRsp<GoogleLoginH5UrlRsp>> getGoogleLoginH5Url(@Url String urlString, @Body GoogleLoginH5UrlReq googleLoginH5UrlReq);

    /**
     * 发送找回密码的验证码
     * @param resetPwdReq 请求参数
     * @return 返回结果
     */
    @POST("api/v1/user/find-password/captcha")
    Observable<NetRsp> sendFindPasswordCaptcha(@Body ResetPwdReq resetPwdReq);

    /**
     * Api_文件转换
     * @param convertFileReq 请求参数
     * @return 请求结果
     */
    @POST("/api/v1/converter/pdf-transform")
    Observable<NetRsp<ConvertFileRsp>> convertPdf(@Body ConvertFileReq convertFileReq);

    /**
     * Api_获取配置文件
     * @param configReq 请求参数
     */
    @POST("api/v1/user/local-config")
    Observable<NetRsp<ConfigRsp>> getLocalConfig(@Body ConfigReq configReq);

    /**
     * Api_权益消耗
     * @param consumeReq 请求参数
     */
    @POST("api/v1/user/assets-consume")
    Observable<NetRsp<ConfigRsp>> consumeAssets(@Body BenefitConsumeReq consumeReq);

    /**
     * A leading slash resolves from the host root, so any path segment in the base URL is dropped.
     * Each map entry becomes a query parameter.
     */
    @GET("/api/v1/AI/get-dialog")
    Observable<NetRsp<ChatRecordRsp>> getAiDialog(@QueryMap Map<String, Object> params);


    /**
     * Version 2 path, resolved relative to the base URL.
     */
    @POST("api/v2/cloud/file/upload-check")
    Observable<NetRsp<CheckUploadedFileRsp>> checkUploadedFile(@Body CheckUploadedFileReq req);

    /**
     * Raw NetRsp: the caller gets only the response envelope, with no typed payload.
     */
    @POST("/api/v1/cloud/file/revise-parameter")
    Observable<NetRsp> reviseUploadParameter(@Body UploadFilePageReq req);

    /**
     * Takes a prebuilt RequestBody, which Retrofit sends as is, so the caller chooses the payload
     * format and its media type.
     */
    @POST("api/v1/cloud/file/del-files")
    Observable<NetRsp> deleteCloudFiles(@Body RequestBody params);


    /**
     * Same raw-body pattern as deleteCloudFiles, applied to folders.
     */
    @POST("api/v1/cloud/folder/del-folder")
    Observable<NetRsp> deleteFolder(@Body RequestBody params);

    /**
     * Removes entries from the recent list through the same raw-body pattern.
     */
    @POST("api/v1/cloud/recent/del-files")
    Observable<NetRsp> deleteRecentFiles(@Body RequestBody params);


    /**
     * 重命名文件夹
     */
    @POST("api/v1/cloud/folder/rename")
    Observable<NetRsp> renameCloudFolder(@Body RenameCloudFileReq req);

    /**
     * 新建文件夹
     */
    @POST("api/v1/cloud/folder/create")
    Observable<NetRsp<CloudFileBean>> createCloudFolder(@Body CreateCloudFolderReq req);



    /**
     * The sign value travels as a request header beside the body. This path has no version
     * segment, unlike the other endpoints.
     */
    @POST("api/operate/check-update")
    Observable<NetRsp<CheckUpdateRsp>> checkUpdate(@Body CheckUpdateReq req, @Header("sign") String signKey);




    /**
     * Leading-slash path; it takes the same request bean type as the chat record calls.
     */
    @POST("/api/v1/AI/clear-dialog")
    Observable<NetRsp> clearAiDialog(@Body ChatRecordReq req);


    /**
     * Same endpoint as getUserInfo, but the Authorization header is supplied on each call, for a
     * token the caller already holds.
     */
    @POST("api/v1/user/info")
    Observable<NetRsp<UserRsp>> getUserInfoWithToken(@Body UserReq userReq, @Header("Authorization") String token);


    /**
     * Files and folders are renamed through separate endpoints that share RenameCloudFileReq.
     */
    @POST("api/v1/cloud/file/rename")
    Observable<NetRsp> renameCloudFile(@Body RenameCloudFileReq req);

    /**
     * Api_获取云空间的 最近文件列表
     * @param params 查询参数
     */
    @GET("api/v1/cloud/recent/files")
    Observable<NetRsp<CloudRecentFileListRsp>> getRecentFiles(@QueryMap Map<String, Object> params);

    /**
     * Api_获取云空间的 子文件列表
     * @param params 查询参数
     */
    @GET("api/v1/cloud/folder/directory/get-directory-children")
    Observable<NetRsp<CloudFileListRsp>> getDirectoryChildren(@QueryMap Map<String, Object> params);


    /**
     * 临时文件上传
     */
    @POST("/api/v1/temp/upload")
    Observable<NetRsp> uploadTempFile(@Body UploadResultReq params);

    /**
     * 文件分析
     */
    @POST("/api/v2/AI/analysis-file")
    Observable<NetRsp> analyzeFile(@Body AnalysisFileReq params);


    /**
     * Reports upload progress; only the envelope of the reply is typed.
     */
    @POST("api/v1/cloud/file/upload-progress")
    Observable<NetRsp> submitUploadProgress(@Body SubmitPDFReadParamReq req);


    /**
     * Submits the upload result; the reply is typed only as the raw envelope.
     */
    @POST("api/v1/cloud/file/upload")
    Observable<NetRsp> submitUploadResult(@Body SubmitUploadedResultReq req);

    /**
     * 获取ali的sts信息。
     */
    @GET("api/v2/cloud/file/token/get-token")
    Observable<NetRsp<OSSStsTokenRsp>> getOssStsToken();

    /**
     * 获取AI文件列表
     */
    @GET("/api/v1/AI/get-file-list")
    Observable<NetRsp<CloudFileListRsp>> getAiFileList(@QueryMap Map<String, Object> params);


    /**
     * Leading-slash path whose reply is parsed into a typed UploadCheckRsp payload.
     */
    @POST("/api/v1/temp/upload-check")
    Observable<NetRsp<UploadCheckRsp>> checkTempUpload(@Body UploadCheckReq req);

    /**
     * 获取任务列表
     */
    @GET("/api/v1/task/list")
    Observable<NetRsp<TaskListRsp>> getTaskList(@QueryMap Map<String, Object> params);


    /**
     * The annotation has no path, so the caller passes the complete address in req, including any
     * query string.
     */
    @GET
    Observable<NetRsp<ShareLinkConfigRsp>> getShareLinkConfig(@Url String req);

    /**
     * Returns the new link as LinkRsp. The edit and cancel calls below return only the envelope.
     */
    @POST("/api/v1/cloud/file/create/share")
    Observable<NetRsp<LinkRsp>> createShareLink(@Body ShareLinkConfigReq configReq);

    @POST("/api/v1/cloud/file/edit/share")
    Observable<NetRsp> editShareLink(@Body ShareLinkConfigReq configReq);



    @POST("/api/v1/cloud/file/cancel/share")
    Observable<NetRsp> cancelShareLink(@Body CancelShareLinkReq req);

    /**
     * As with getShareLinkConfig, the full address comes from the caller.
     */
    @GET
    Observable<NetRsp<LinkRsp>> getShareLink(@Url String url);


    /**
     * Posts CheckOrderInfoReq and parses a CheckOrderInfoRsp payload.
     */
    @POST("api/v1/user/pay/google-orders")
    Observable<NetRsp<CheckOrderInfoRsp>> getGoogleOrders(@Body CheckOrderInfoReq req);


}
