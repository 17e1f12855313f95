/*
 * Checks that consuming one "save" through BenefitConsumer lowers the count locally at once, and
 * that the server later reports the same drop. A guest's count comes from the local config held in
 * ConfigCache. A logged-in user's count lives on the user record in LoginSession and on the
 * account. Each test reads the starting count, consumes one save, and checks the local value
 * straight away. It then lets pending calls finish with settle() before asking the server again.
 */
package com.rendalix.afspdf.module.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.sign.data.UserReq;

import org.junit.Test;

import unnamed.ConfigLoader;
import unnamed.LoginSession;

public class BenefitConsumerTest extends BackendTestBase {

    /**
     * Asks the server directly, not the cache, so the result can be compared with what ConfigCache
     * holds.
     */
    private static int serverSavesLeft() {
        NetRsp<ConfigRsp> config = api().getLocalConfig(new ConfigReq()).blockingFirst();
        return config.data.assets.remaining_save_num;
    }

    @Test
    public void aGuestsSavesComeFromLocalConfigAndAreUsedUp() {
        int left = serverSavesLeft();
        // Clearing the cache first means the wait below ends only once ConfigLoader has stored a
        // newly loaded config.
        ConfigCache.getInstance().setConfig(null);
        ConfigLoader.loadConfig();
        waitFor("the config", () -> ConfigCache.getInstance().getConfig() != null);
        assertEquals(left, ConfigCache.getInstance().getRemainingSaveNum());

        BenefitConsumer.consumeBenefit("save", 1, "file-hash-1");
        assertEquals(left - 1, ConfigCache.getInstance().getRemainingSaveNum());
        settle();
        // After settle() the server's own count must show the same one-save drop that the cache
        // showed at once.
        assertEquals(left - 1, serverSavesLeft());
        assertEquals(left - 1, ConfigCache.getInstance().getRemainingSaveNum());
    }

    @Test
    public void aUsersSavesAreCountedOnTheAccount() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        int left = LoginSession.getInstance().getUser().remaining_save_num;

        BenefitConsumer.consumeBenefit("save", 1, "file-hash-2");
        assertEquals(left - 1, LoginSession.getInstance().getUser().remaining_save_num);
        settle();
        assertEquals(left - 1, api().getUserInfo(new UserReq()).blockingFirst().data.remaining_save_num);
    }

    @Test
    public void withNoSavesLeftTheCountStaysAtZeroAndTheServerRefuses() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        int left = LoginSession.getInstance().getUser().remaining_save_num;
        // Spends every remaining save in one request, with 200 taken as success, so the account
        // starts at zero. Logging in again reloads the user record with that zero.
        assertEquals(200, api().consumeAssets(new BenefitConsumeReq("save", left, "all")).blockingFirst().code);
        logIn(email, PASSWORD);

        BenefitConsumer.consumeBenefit("save", 1, "one-too-many");
        // With nothing left, consuming a save leaves the local count at zero rather than going
        // negative.
        assertEquals(0, LoginSession.getInstance().getUser().remaining_save_num);
        settle();
        assertEquals(0, LoginSession.getInstance().getUser().remaining_save_num);
        // A direct request for one more save must come back with a code other than 200, and the
        // account stays at zero.
        assertNotEquals(200, api().consumeAssets(new BenefitConsumeReq("save", 1, "again")).blockingFirst().code);
        assertEquals(0, api().getUserInfo(new UserReq()).blockingFirst().data.remaining_save_num);
    }
}
