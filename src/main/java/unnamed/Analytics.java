/*
 * Builds analytics events for app actions and sends them through EventLogger. Each track or log
 * method fills an Android Bundle with positional Label0, Label1… values. It then adds the shared
 * device and account fields from addCommonParams and passes the bundle to EventLogger.logEvent
 * under an event name. Purchase and app-start methods also send their bare labels to
 * EventLogger.report, converted by bundleToMap before the common fields are added. Static state
 * links calls: lastStartTime joins trackFirstStartApp and trackStartApp, buyNowOpenTime joins
 * trackOpenBuyNowPage and trackLeaveBuyNowPage, and skipStart is consumed by the foreground
 * listener that init registers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.rendalix.afspdf.module.sign.data.UserRsp;

import java.util.HashMap;
import java.util.Set;

public class Analytics {
    /**
     * Millisecond timestamp of the last recorded app start; 0 means none yet, which trackStartApp
     * reports as a gap of 0 days. It lives only in memory, so it is 0 again whenever the class is
     * freshly loaded, until trackFirstStartApp or trackStartApp sets it.
     */
    private static long lastStartTime = 0;

    /**
     * Label1 is always the literal "pdf", whatever file_type holds; the numeric type and the byte
     * size go in as decimal strings, so a 2048-byte file gives Label4 "2048".
     */
    public static void trackOpenFile(Context context,String file_name,int file_type,long file_size,String file_path,String file_id){//打开本地文件
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);
        params.putString("Label0",file_id);
        params.putString("Label1","pdf");
        params.putString("Label2",file_name);
        params.putString("Label3",String.valueOf(file_type));
        params.putString("Label4",String.valueOf(file_size));
        params.putString("Label5",file_path);
        EventLogger.logEvent(context,"OpenFile", params);
    }

    public static void trackOpenLoginPage(Context context,String source){//打开登录或注册页
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);
        params.putString("Label0", source);

        EventLogger.logEvent(context,"OpenLoginPage", params);
    }

    public static void trackOpenPageManagement(Context context){//进入页面管理页面
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"OpenPageManagement", params);
    }

    public static void trackOpenSignUpPage(Context context){//进入注册页面
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"OpenSignUpPage", params);
    }

    public static void trackOpenToc(Context context){//点击 目录 按钮
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"OpenTOC", params);
    }

    /**
     * The labels are sent to report before addCommonParams runs, so the report map holds only
     * Label0 to Label3, while the logEvent bundle also carries the shared device and account
     * fields. Label0 is a fixed payment-method name.
     */
    public static void trackPurchaseResult(Context context,String orderId,String orderTime,String orderMsg){//点击购买按钮到成功购买 回调orderId，orderTime,orderMsg
        Bundle params = new Bundle();
        params.putString("Label0","google_pay");
        params.putString("Label1",orderTime);
        params.putString("Label2",orderId);
        params.putString("Label3",orderMsg);

        EventLogger.report("PurchaseEvent", "PurchaseResult", bundleToMap(params));

        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"PurchaseResult", params);
    }

    public static void trackSaveFile(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "SaveFile", params);
    }

    /**
     * Unlike most events here, Label0 is stored as an int rather than a decimal string.
     */
    public static void trackScanSaveAsPdf(Context context, int page_count, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putInt("Label0", page_count );
        params.putString("Label1",source);
        EventLogger.logEvent(context, "ScanSaveAsPDF", params);
    }

    public static void trackShareLocalFile(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "ShareLocalFile", params);
    }

    /**
     * Label0 is the day gap from lastStartTime to now as given by VipChecker.daysBetween, forced
     * to "0" when no start was recorded yet; the gap is still computed in that case but discarded.
     */
    public static void trackStartApp(Context context , String source){
        Bundle params = new Bundle();
        long diffDay = VipChecker.daysBetween(TimeUtils.fromMillis(lastStartTime ), TimeUtils.now());
        String diffDayStr = String.valueOf(lastStartTime == 0 ? 0 : diffDay);//上一次距离天数，第一次则为0
        params.putString("Label0", diffDayStr);
        params.putString("Label1", source);

        // The report gets only the two labels; a launch whose source is "from_desk_icon" also
        // reports a bare Start event with no map.
        EventLogger.report("AppEvent", "StartApp", bundleToMap(params));
        if ("from_desk_icon".equals(source)) {
            EventLogger.report("CorePublicModule","Start",null);
        }

        Analytics.addCommonParams(params);
        EventLogger.logEvent(context, "StartApp", params);

        // Updated only after both sends, so the gap computed above measures from the previous
        // start, not this one.
        lastStartTime = TimeUtils.currentMillis();
    }

    public static void trackStartMerge(Context context, int file_count, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", String.valueOf(file_count));
        params.putString("Label1",source);
        EventLogger.logEvent(context, "StartMerge", params);
    }

    public static void trackStartSplit(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "StartSplit", params);
    }

    public static void trackSwitchViewBackgroundColor(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "SwitchViewBackgroundColor", params);
    }

    public static void trackSwitchViewMode(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "SwitchViewMode", params);
    }

    /**
     * Copies every Bundle entry into a new HashMap for EventLogger.report, keeping each value's
     * stored type, so an int put with putInt comes out as an Integer. A null bundle gives an empty
     * map, but a non-null bundle with no keys gives null; every caller here adds labels first, so
     * each gets a filled map.
     */
    private static HashMap<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        if(bundle == null){
            return map;
        }
        // 获取Bundle中的所有键
        Set<String> keys = bundle.keySet();

        // 如果Bundle中没有键，则返回null
        if(keys == null || keys.size() == 0){
            return null;
        }

        // 遍历所有键，将其添加到Map中
        for (String key : keys) {
            Object value = bundle.get(key);
            map.put(key, value);
        }

        return map;
    }

    /**
     * Shares the "UploadFile" event name with logUpload but lays out labels differently: here
     * Label0 is the file id, Label1 the source, Label2 the fixed "pdf", Label3 the name and Label4
     * the size, whereas logUpload puts the result in Label0 and sets no Label3.
     */
    public static void trackUploadFile(Context context, String file_name, String file_id, long file_size, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", file_id );
        params.putString("Label2", "pdf" );
        params.putString("Label3", file_name );
        params.putString("Label4", String.valueOf(file_size) );
        params.putString("Label1", source);

        EventLogger.logEvent(context, "UploadFile", params);
    }

    /** An upload to the cloud ended: the file's type and size, where it started, and "Success" or the error. */
    public static void logUpload(Context context, String file_type, String source, long file_size, String result){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", result);
        params.putString("Label1", source);
        params.putString("Label2", file_type);
        params.putString("Label4", String.valueOf(file_size));

        EventLogger.logEvent(context, "UploadFile", params);
    }

    public static void trackViewFileCopyText(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);

        EventLogger.logEvent(context, "ViewFileCopyText", params);
    }

    /**
     * Starts true, so the first foreground callback after init is swallowed without a StartApp
     * report; that callback sets it to false and later foregrounds go on. setSkipStart lets other
     * code in the package arm it again.
     */
    private static boolean skipStart = true;
    static boolean isSkipStart(){
        return skipStart;
    }
    static void setSkipStart(boolean skipStart){
        Analytics.skipStart = skipStart;
    }

    public static final String TAG = "vn0";

    public static void trackAddBlankPage(Context context){//新增空白页
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"AddBlankPage", params);
    }

    public static void trackAddComment(Context context,String label0,String label1){
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);
        params.putString("Label0", label0);
        params.putString("Label1",label1);

        EventLogger.logEvent(context,"AddComment", params);
    }

    /**
     * Writes the shared fields into the caller's bundle and returns that same bundle, replacing
     * any earlier values under these keys. environment is "prod" or "test" from
     * BuildEnv.isProduction(), and operating_system joins "Android" to the SDK version name with
     * no space. account_type and account_id are read from the login session at call time. Because
     * it mutates the bundle, every method here that also reports runs it only after bundleToMap.
     */
    public static Bundle addCommonParams(Bundle params){

        params.putString("environment", BuildEnv.isProduction() ?"prod":"test");
        params.putString("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        params.putInt("app_version_code", com.blankj.utilcode.util.AppUtils.getAppVersionCode());
        params.putString("device_id", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
        params.putString("account_type", getAccountType());
        params.putString("channel", "Official");
        params.putString("device_model",com.blankj.utilcode.util.DeviceUtils.getModel());
        params.putString("manufacturer",com.blankj.utilcode.util.DeviceUtils.getManufacturer());
        params.putString("operating_system","Android"+com.blankj.utilcode.util.DeviceUtils.getSDKVersionName());
        params.putString("language", com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().toLanguageTag());

        params.putString("account_id", getAccountId());

        return params;
    }

    public static void trackAddImage(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);


        EventLogger.logEvent(context,"AddImage", params);
    }

    public static void trackAddParagraph(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);


        EventLogger.logEvent(context,"AddParagraph", params);
    }

    public static void trackArrangePageOrder(Context context){//调整页面顺序
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"ArrangePageOrder", params);
    }

    /**
     * Order id and price are set before report, so the purchase report carries only these two
     * labels; the common fields reach the logEvent bundle only.
     */
    public static void trackClickBuyNowButton(Context context,String price,String orderId){//点击立刻购买按钮
        Bundle params = new Bundle();
        params.putString("Label1",price);
        params.putString("Label0",orderId);

        EventLogger.report("PurchaseEvent", "ClickBuyNowButton", bundleToMap(params));

        Analytics.addCommonParams(params);
        EventLogger.logEvent(context,"ClickBuyNowButton", params);
    }

    /**
     * The three Create… events all send the same fixed Label0 "fromHomeCreate".
     */
    public static void trackCreateBlankPage(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", "fromHomeCreate");


        EventLogger.logEvent(context,"CreateBlankPage", params);
    }

    public static void trackCreateFromPhotos(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", "fromHomeCreate");


        EventLogger.logEvent(context,"CreateFromPhotos", params);
    }

    public static void trackCreateFromScan(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", "fromHomeCreate");


        EventLogger.logEvent(context,"CreateFromScan", params);
    }

    public static void trackDeleteAccount(Context context){//进入注销账户页面
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"DeleteAccount", params);
    }

    public static void trackDeleteImage(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);


        EventLogger.logEvent(context,"DeleteImage", params);
    }

    public static void trackDeleteParagraph(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);


        EventLogger.logEvent(context,"DeleteParagraph", params);
    }

    public static void trackEditParagraph(Context context){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);


        EventLogger.logEvent(context,"EditParagraph", params);
    }

    public static void trackExtractPage(Context context){//提取页面
        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"ExtractPage", params);
    }

    /**
     * Sets lastStartTime first, so a later trackStartApp reports the day gap from this launch
     * instead of 0. Besides the logEvent bundle it sends two reports with no map: an app-level
     * FirstStartApp and an Install.
     */
    public static void trackFirstStartApp(Context context){//第一次启动App
        lastStartTime = TimeUtils.currentMillis();

        Bundle params = new Bundle();
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context,"FirstStartApp", params);

        EventLogger.report("AppEvent", "FirstStartApp", null);
        EventLogger.report("CorePublicModule", "Install", null);
    }

    /**
     * Returns an empty string, never null, when there is no user or the user has no account_uid.
     */
    private static String getAccountId() {
        UserRsp userRsp = LoginSession.getInstance().getUser();

        return userRsp != null && userRsp.account_uid != null ? userRsp.account_uid : "";
    }

    /**
     * NotLoggedIn when the session is not logged in; otherwise Subscribed or Trial, decided by
     * LoginSession.isSubscribed().
     */
    private static String getAccountType() {
        if (! LoginSession.getInstance().isLoggedIn()){
            return "NotLoggedIn";
        }else{
            return LoginSession.getInstance().isSubscribed() ? "Subscribed" : "Trial";
        }
    }


    /**
     * Connects the referrer manager, whose success and failure are only logged, and registers a
     * lifecycle listener that reports StartApp with source "from_background" when the app returns
     * to the foreground.
     */
    public static void init(Context context) {
        // Connect to the referrer manager
        ReferrerManager.INSTANCE.connect(context, false, new ReferrerCallback() {
            @Override
            public void onSuccess(ReferrerInfo referrerInfo) {
                Log.d(TAG, "onSuccess:" + referrerInfo.toString());
            }

            @Override
            public void onFailure(String reason) {
                Log.d(TAG, "onFailure" + reason);
            }
        });


        AppActivityManager.getInstance().addListener(new AppActivityManager.AppStateListener() {

            // Set on each background transition to the negation of VipChecker.isActive(context)
            // and read on the next foreground, where true skips the StartApp report. It starts
            // false and belongs to this one listener object.
            private boolean skipForeground;

            @Override
            public void onAppCreate(Activity activity) {

                Log.d(TAG,"onApplicationCreate");

            }

            @Override
            public void onAppForeground(Activity activity) {

                Log.d(TAG,"进入前台");
                // The static skipStart flag is checked before skipForeground and cleared here, so
                // the first foreground after it is set is dropped whatever skipForeground holds.
                if(isSkipStart() == true){
                    setSkipStart(false);
                    return;
                }

                if (skipForeground) {

                    return;
                }

                Log.d(TAG,"上报startApp事件");
                // Reached only when neither skip applies; trackStartApp then reports the day gap
                // and moves lastStartTime forward.
                trackStartApp(context,"from_background");

            }

            @Override
            public void onAppBackground(Activity activity) {
                Log.d(TAG,"进入后台");
                skipForeground = !VipChecker.isActive(context);
            }

            @Override
            public void onAppDestroy(Activity activity) {
                Log.d(TAG,"onApplicationDestroy");
            }
        });
    }

    /**
     * Millisecond timestamp written by trackOpenBuyNowPage and read by trackLeaveBuyNowPage; it
     * stays 0 until the page is first opened.
     */
    private static long buyNowOpenTime;
    /**
     * Label1 is the whole seconds spent on the page: the millisecond difference divided by 1000
     * with truncation, then cast to int. Opening at 10,000 ms and leaving at 75,500 ms gives
     * 65,500 / 1000 = 65, sent as "65". A second leave without a new open measures from the same
     * opening time.
     */
    public static void trackLeaveBuyNowPage(Context context, String source){//离开Buy Now页面
        Bundle params = new Bundle();

        params.putString("Label0", source);
        params.putString("Label1", String.valueOf((int)((TimeUtils.currentMillis() -  buyNowOpenTime)/1000)));

        EventLogger.report("PurchaseEvent", "LeaveBuyNowPage", bundleToMap(params));
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context, "LeaveBuyNowPage", params);
    }

    public static void trackLogin(Context context, String source, String account_email, String account_id){

        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );
        params.putString("Label1", account_email );
        params.putString("Label2", account_id );

        EventLogger.logEvent(context, "Login", params);
    }

    public static void trackLogout(Context context, String source){

        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "Logout", params);
    }

    /**
     * Stores the opening time before building the event so trackLeaveBuyNowPage can measure the
     * stay; opening again restarts that measurement.
     */
    public static void trackOpenBuyNowPage(Context context, String source){//进入BuyNow页面
        buyNowOpenTime = TimeUtils.currentMillis();
        Bundle params = new Bundle();

        params.putString("Label0", source);

        EventLogger.report("PurchaseEvent", "OpenBuyNowPage", bundleToMap(params));
        Analytics.addCommonParams(params);

        EventLogger.logEvent(context, "OpenBuyNowPage", params);
    }

    public static void trackOpenChangePasswordPage(Context context, String source){
        Bundle params = new Bundle();

        Analytics.addCommonParams(params);
        params.putString("Label0", source );

        EventLogger.logEvent(context, "OpenChangePasswordPage", params);
    }
}
