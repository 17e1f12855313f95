/*
 * Carries a token, its expiry value, a login type, a user record and member info, which Gson fills
 * from JSON and the plain getters and setters read and write without checks. Fields without an
 * annotation use their own names as JSON keys, such as "token_expire".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.rendalix.afspdf.module.sign.data.UserRsp;

import java.io.Serializable;

public class ClientUserEntity implements Serializable {
    private String token;
    /**
     * Gson reads this from the key "user", while the accessors call it getClientUser and
     * setClientUser.
     */
    @SerializedName("user")
    private UserRsp userInfo;
    private int loginType;
    private long token_expire;
    @SerializedName("memberInfo")
    private MemberInfo memberInfo;

    /**
     * Every field keeps its default here, so keys missing from the JSON leave null or zero.
     */
    public ClientUserEntity() {
    }

    public UserRsp getClientUser() {
        return this.userInfo;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public MemberInfo getMemberInfo() {
        return this.memberInfo;
    }

    public String getToken() {
        return this.token;
    }

    public long getToken_expire() {
        return this.token_expire;
    }

    public void setClientUser(UserRsp clientUser) {
        this.userInfo = clientUser;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_expire(long token_expire) {
        this.token_expire = token_expire;
    }

    @Override
    public String toString() {
        return "ClientUserEntity{token='" + this.token + '\'' + ", userInfo=" + this.userInfo + ", loginType=" + this.loginType + ", token_expire=" + this.token_expire + ", memberInfo=" + this.memberInfo + '}';
    }
}
