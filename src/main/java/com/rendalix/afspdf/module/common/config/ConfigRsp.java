/*
 * Config returned by the server, whose assets hold the upload, conversion, OCR, AI page, watermark
 * and save limits that ConfigCache and BenefitConsumer read.
 */
package com.rendalix.afspdf.module.common.config;

public class ConfigRsp {
    public AssetsBean assets;//资产字段
    /**
     * AssetsBean is a non-static inner class, so each instance is tied to an enclosing ConfigRsp.
     */
    public class AssetsBean {

        public long file_upload_max;// AS文件上传体积限制
        public int file_convert_num;// AS文件转换次数
        public int ocr_num;// AS智能OCR文件识别页面次数
        public int ai_page_max;// AS智能AI文件限制页面数
        public boolean file_watermark;// AS文件水印管理
        public int save_num;// AS保存次数
        public int save_period;// 保存周期
        public int remaining_save_num;//剩余AS保存次数

        @Override
        public String toString() {
            // Lists the upload, conversion, OCR, AI page and watermark fields only; the save
            // fields are left out.
            return "AssetsBean{" +
                    "file_upload_max=" + file_upload_max +
                    ", file_convert_num=" + file_convert_num +
                    ", ocr_num=" + ocr_num +
                    ", ai_page_max=" + ai_page_max +
                    ", file_watermark=" + file_watermark +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ConfigRsp{" +
                "assets=" + assets +
                '}';
    }
}
