/*
 * Holds a user's membership record for Gson: original and current start and end timestamps, start
 * and end date strings, an expired flag and a purchase token. Each field's @SerializedName matches
 * its JSON key, so renaming a Java field does not change the key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberInfo  implements Serializable {
    @SerializedName("originalMemberStartTimeStamp")
    private long originalMemberStartTimeStamp;

    @SerializedName("memberEndTimeStamp")
    private long memberEndTimeStamp;

    @SerializedName("originalMemberEndTimeStamp")
    private long originalMemberEndTimeStamp;

    @SerializedName("memberStartTimeStamp")
    private long memberStartTimeStamp;

    /**
     * Stored as an int; isExpired treats any positive value as expired, so 0 and negative values
     * read as not expired.
     */
    @SerializedName("expired")
    private int expired;

    /**
     * The date strings are kept as received and are not derived from or checked against the
     * timestamps.
     */
    @SerializedName("memberStartTimeDate")
    private String memberStartTimeDate;

    @SerializedName("memberEndTimeDate")
    private String memberEndTimeDate;

    @SerializedName("purchaseToken")
    private String purchaseToken;

    // Getter 和 Setter 方法
    public long getOriginalMemberStartTimeStamp() {
        return originalMemberStartTimeStamp;
    }

    public void setOriginalMemberStartTimeStamp(long originalMemberStartTimeStamp) {
        this.originalMemberStartTimeStamp = originalMemberStartTimeStamp;
    }

    public long getMemberEndTimeStamp() {
        return memberEndTimeStamp;
    }

    public void setMemberEndTimeStamp(long memberEndTimeStamp) {
        this.memberEndTimeStamp = memberEndTimeStamp;
    }

    public long getOriginalMemberEndTimeStamp() {
        return originalMemberEndTimeStamp;
    }

    public void setOriginalMemberEndTimeStamp(long originalMemberEndTimeStamp) {
        this.originalMemberEndTimeStamp = originalMemberEndTimeStamp;
    }

    public long getMemberStartTimeStamp() {
        return memberStartTimeStamp;
    }

    public void setMemberStartTimeStamp(long memberStartTimeStamp) {
        this.memberStartTimeStamp = memberStartTimeStamp;
    }

    /**
     * Returns the raw value, unlike isExpired which reduces it to a boolean.
     */
    public int getExpired() {
        return expired;
    }

    /**
     * For example expired = 1 gives true and expired = 0 gives false.
     */
    public boolean isExpired() {
        return expired > 0;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public String getMemberStartTimeDate() {
        return memberStartTimeDate;
    }

    public void setMemberStartTimeDate(String memberStartTimeDate) {
        this.memberStartTimeDate = memberStartTimeDate;
    }

    public String getMemberEndTimeDate() {
        return memberEndTimeDate;
    }

    public void setMemberEndTimeDate(String memberEndTimeDate) {
        this.memberEndTimeDate = memberEndTimeDate;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        // Includes every field, the purchase token among them, in the returned string.
        return "MemberInfo{" +
                "originalMemberStartTimeStamp=" + originalMemberStartTimeStamp +
                ", memberEndTimeStamp=" + memberEndTimeStamp +
                ", originalMemberEndTimeStamp=" + originalMemberEndTimeStamp +
                ", memberStartTimeStamp=" + memberStartTimeStamp +
                ", expired=" + expired +
                ", memberStartTimeDate='" + memberStartTimeDate + '\'' +
                ", memberEndTimeDate='" + memberEndTimeDate + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
