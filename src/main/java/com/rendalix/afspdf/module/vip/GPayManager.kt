/*
 * Wraps Google Play subscriptions. It defines the monthly and yearly goods and a map from product
 * IDs to numeric plan codes. Its helpers get a billing helper from BillFactory inside a coroutine
 * and use it to query prices or start a purchase. encodeOrder packs a purchase's JSON and
 * signature into one Base64 string. Each operation launches in a fresh CoroutineScope, so callers
 * do not block.
 */
package com.rendalix.afspdf.module.vip

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.blankj.utilcode.util.EncodeUtils
import unnamed.BillFactory
import unnamed.BuildEnv
import unnamed.GoodsInfo
import unnamed.ListUpdateListener
import unnamed.PurchaseRecord

/**
 * 谷歌支付的管理类
 * */
object GPayManager{

    //定义接口
    interface ResultCallback<T>{
        fun onResult(result: T)
    }


    /**
     * The keys are the same product IDs used in the GoodsInfo objects below, and each maps to a
     * numeric plan code stored as a string.
     */
    private val planIds = hashMapOf(
        "afirstsoft_pdf_monthly_plan" to "105196",
        "afirstsoft_pdf_editor_yearly_plan" to "104475",
        "test_afirstsoft_pdf_half_year_plan" to "105151",
    )

    //月度产品
    fun monthlyGoods():GoodsInfo{
        return GoodsInfo(
            "afirstsoft_pdf_monthly_plan",
            "afirstsoft-pdf-monthly-plan",
            "afirstsoft-pdf-monthly-plan-discount",
            "afirstsoft_pdf_monthly_plan"
        )
    }

    //年度产品（测试环境为半年产品）
    fun yearlyGoods():GoodsInfo{
       // Both branches leave the third field empty, while monthlyGoods fills it with a discount
       // ID.
       return if (BuildEnv.isTestMode()){
           GoodsInfo(
               "test_afirstsoft_pdf_half_year_plan",
               "test-afirstsoft-pdf-half-year-plan",
               "",
               "test_afirstsoft_pdf_half_year_plan"
           )
       }else{
           GoodsInfo(
               "afirstsoft_pdf_editor_yearly_plan",
               "afirstsoft-pdf-editor-yearly-plan",
               "",
               "afirstsoft_pdf_editor_yearly_plan"
           )
       }
    }


    //编码
    fun encodeOrder(orderInfo: PurchaseRecord):String {
        // Builds {"receipt": parsed originalJson, "signature": signature}, encodes it as UTF-8 and
        // Base64-encodes the bytes. Any throwable, such as originalJson not being valid JSON,
        // yields the fixed string below instead of an exception.
        return try {
            val jsonObject = JSONObject()
            val receiptObj = JSONObject(orderInfo.originalJson)
            jsonObject.put("receipt", receiptObj)
            jsonObject.put("signature", orderInfo.signature)
            val orderJson = jsonObject.toString()
            val bytes = orderJson.toByteArray(Charsets.UTF_8)
            EncodeUtils.base64Encode2String(bytes)
        } catch (e: Throwable) {
            "try catch"
        }
    }

    //获取ID
    fun getPlanIds(): HashMap<String, String> {
        // The shared map itself is returned, so any change a caller makes is seen by every later
        // caller.
        return planIds
    }


    //获取商品价格
    fun queryGoodsPrice(context: Context,goods:GoodsInfo,callback:(ResultCallback<Array<String?>?>)) {
        // callback.onResult runs on a Default-dispatcher thread, so UI work inside it must be
        // moved to the main thread. It receives null when BillFactory gives no helper.
        CoroutineScope(Dispatchers.Default).launch {
            val googlePayHelper  = BillFactory.getSubscribe(context)
            var priceResult: Array<String?>? =null
            if (googlePayHelper !=null){
                priceResult = googlePayHelper.getGoodsPrice(goods)
            }
            callback.onResult(priceResult)
        }
    }

    //初始化
    fun init(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The returned helper is discarded, so only the side effects of getSubscribe matter
            // here.
            BillFactory.getSubscribe(context)
        }
    }

    //监测是否合法
    fun isValidPair(ss: Array<String?>?) =
        null != ss && ss.size >= 2 && !TextUtils.isEmpty(ss[0]) && !TextUtils.isEmpty(ss[1])

    //拉取购物
    fun launchBilling(activity:Activity, goods:GoodsInfo, callback: ListUpdateListener) {
        CoroutineScope(Dispatchers.Default).launch {
            val googlePayHelper = BillFactory.getSubscribe(activity)
            // When BillFactory returns null, no purchase starts and callback is never called.
            googlePayHelper?.launchBilling(activity, goods, callback)
        }
    }

    //枚举类型
    enum class PlanPeriod{
        HALF_YEAR,
        YEAR
    }
}
