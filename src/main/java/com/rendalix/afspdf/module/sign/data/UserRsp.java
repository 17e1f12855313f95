/*
 * Account snapshot with remaining, used and total quotas, membership and limit values; isMember is
 * its only logic and checks category alone, so member_expire plays no part in it.
 */
package com.rendalix.afspdf.module.sign.data;

public class UserRsp {

    public String account_uid;
    public int remaining_times;
    public long remaining_flow;
    public long remaining_score;
    public int remaining_file_convert_num;
    public int remaining_ocr_num;
    public int remaining_save_num;
    public long member_expire;
    public int total_times;
    public int use_times;
    public int ocr_num;
    public int file_convert_num;
    public long use_score;
    public long total_score;
    public long use_flow;
    public long total_flow;
    public int save_num;
    public int save_period;
    /**
     * 用户类别，2是会员
     */
    public int category;
    public String email;
    public String st_id;
    public String avatar;
    public boolean data_changed;
    public long server_unix;
    public int ai_page_max;
    public long file_convert_max;
    public long file_upload_max;
    public String user_id;

    public boolean file_watermark;

    // 是否是会员
    public boolean isMember() {
        return category == 2;
    }

}
