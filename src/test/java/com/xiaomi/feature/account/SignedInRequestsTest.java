package com.xiaomi.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Signed in from the app's start (the home's avatar), the app's requests carry the logic token in
 * the business header, and the stand-in answers each for the user that token was made for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class SignedInRequestsTest {

    @Test
    public void requestsCarryTheSignedInUsersToken() {
        FromStart.signIn(FromStart.toHome());
        StandInServer server = LocalApp.server;
        // the test's own call pays for this user (the service token the logic token was made from)
        server.setVipPaid(AccountUtils.INSTANCE.getServiceToken().getToken(), "2099-01-01");

        int before = server.received().size();
        VipModel.getInstance().requestData();
        FromStart.waitFor(() -> VipModel.getInstance().getVipStatus() != null
                && VipModel.getInstance().getVipStatus().hasChildVip);
        StandInServer.Received status = server.received().stream().skip(before)
                .filter(r -> r.path.equals("/api/edu/vip/status")).findFirst().orElse(null);
        assertNotNull(status);
        assertEquals(AccountUtils.INSTANCE.getLogicToken(), status.header("token"));
        assertTrue("the paid user's status", VipModel.getInstance().getVipStatus().hasChildVip);
    }
}
