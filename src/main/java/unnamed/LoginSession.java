/*
 * Keeps the logged-in account in one private SharedPreferences file and answers login and VIP
 * questions from it, reading the stored values afresh on each call. Login, user-info refresh and
 * logout all read the previous user id before writing. Each then tells every listener the new id,
 * the previous id, the stored expiry and the new user, so a listener can tell a new account from a
 * refresh of the same one. The differently named methods that only forward are plain aliases.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.module.sign.data.UserRsp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in account: the login token (sent as Authorization), the account token, the token's
 * expiry (unix seconds) and the last user info, kept in the app's shared preferences. Listeners
 * hear of every change of the user (login, refreshed info, logout) on the caller's thread.
 */
public final class LoginSession {

    /** VIP members have user info category 2. */
    public static final int CATEGORY_VIP = 2;

    private static final String PREFS_NAME = "login_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT_TOKEN = "account_token";
    private static final String KEY_EXPIRE = "auth_expired";
    private static final String KEY_USER = "user_info";

    private static final LoginSession INSTANCE = new LoginSession();

    private final Gson gson = new Gson();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onUserChanged(String userId, String cachedUserId, long expireTime, UserRsp userRsp);
    }

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PDFApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a new login with the user info fetched with its token. */
    public void save(String token, String accountToken, long authExpired, UserRsp user) {
        // The previous id is read before the write, because afterwards the stored user would
        // already be the new one.
        String cachedUserId = userId(getUserInfo());
        prefs().edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_ACCOUNT_TOKEN, accountToken)
                .putLong(KEY_EXPIRE, authExpired)
                .putString(KEY_USER, user == null ? null : gson.toJson(user))
                .apply();
        notifyListeners(cachedUserId, user);
    }

    public void saveLogin(String token, String accountToken, long authExpired, UserRsp user) {
        save(token, accountToken, authExpired, user);
    }

    /** Replaces the stored user info (a refresh, or a local change of the counts); the token stays. */
    public void updateUserInfo(UserRsp user) {
        // A null user is ignored here; user info is removed only by save with a null user or by
        // logout.
        if (user == null) {
            return;
        }
        String cachedUserId = userId(getUserInfo());
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
        notifyListeners(cachedUserId, user);
    }

    public void saveUser(UserRsp user) {
        updateUserInfo(user);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getAccountToken() {
        return prefs().getString(KEY_ACCOUNT_TOKEN, "");
    }

    /** The token's expiry in unix seconds; 0 when nobody is logged in. */
    public long getExpireTime() {
        return prefs().getLong(KEY_EXPIRE, 0);
    }

    /** The last user info, a fresh copy on each call; null when nobody is logged in. */
    public UserRsp getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        // Missing text and empty text both mean no user.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, UserRsp.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public UserRsp getUser() {
        return getUserInfo();
    }

    /** A token and user info are stored and the token has not run out. */
    public boolean isLoggedIn() {
        if (TextUtils.isEmpty(getToken()) || getUserInfo() == null) {
            return false;
        }
        long expire = getExpireTime();
        // An expiry of 0 or less means the token never runs out. Otherwise whole seconds are
        // compared: with expiry 1700 and the clock at 1699.9 s, 1699 < 1700, so the user is still
        // logged in.
        return expire <= 0 || System.currentTimeMillis() / 1000 < expire;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isVip() {
        UserRsp user = getUserInfo();
        // The category counts only while the login itself is valid, so a VIP whose token has
        // expired is not treated as a VIP.
        return isLoggedIn() && user != null && user.category == CATEGORY_VIP;
    }

    public boolean isSubscribed() {
        return isVip();
    }

    public void logout() {
        String cachedUserId = userId(getUserInfo());
        // clear() drops every key in this file, so the token, the account token, the expiry and
        // the user all go together.
        prefs().edit().clear().apply();
        notifyListeners(cachedUserId, null);
    }

    public void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so no listener is told about a change twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(String cachedUserId, UserRsp user) {
        for (Listener listener : listeners) {
            // The expiry is read after the write, and apply updates the in-memory values at once,
            // so listeners see the new expiry, or 0 after logout.
            listener.onUserChanged(userId(user), cachedUserId, getExpireTime(), user);
        }
    }

    private static String userId(UserRsp user) {
        return user == null ? null : user.user_id;
    }
}
