package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rendalix.afspdf.BackendTestBase;

import org.junit.Test;

public class SyncSchedulerTest extends BackendTestBase {

    @Test
    public void refreshesTheLoggedInUsersInfo() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        assertFalse(LoginSession.getInstance().isVip());
        server().setVip(email, 30);

        // the first run is at once; the next one an hour later, after this test
        new SyncScheduler(3600).start();

        waitFor("the membership", () -> LoginSession.getInstance().isVip());
        assertEquals(email, LoginSession.getInstance().getUserInfo().email);
    }
}
