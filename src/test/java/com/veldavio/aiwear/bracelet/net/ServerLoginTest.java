/*
 * Calls DataRepository directly against TestSupport.server() and blocks on the first result of
 * each call. A correct MD5-hashed password logs in, and account info is refused until the returned
 * accessToken is stored in Hawk. A wrong password is refused with the server's error code 200102.
 */
package com.veldavio.aiwear.bracelet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {

    private DataRepository repository;

    @Before
    public void setUp() {
        // Starts the server before the repository is fetched, so the repository's calls have a
        // server to reach.
        TestSupport.server();
        repository = App.getInstance().getRepository();
    }

    @Test
    public void logsInWithThePasswordAndSendsTheTokenAfterwards() {
        // The password is sent as its MD5 hash, not as plain text.
        BaseResult<LoginResponseBean> login = repository.loginByPhone("13800138000", "PASSWORD",
                EncryptionUtil.getMD5("123456"), "30days", "PHONE").blockingFirst();
        assertTrue(login.getErrorMessage(), login.getResultStatus());

        // Before the token is stored in Hawk, the account info request fails.
        assertFalse(repository.getAccountInfo().blockingFirst().getResultStatus());
        Hawk.put("accessToken", login.getResultData().getAccessToken());
        // With the token in Hawk, the same request now succeeds.
        BaseResult<UserBaseInfo> info = repository.getAccountInfo().blockingFirst();
        assertTrue(info.getErrorMessage(), info.getResultStatus());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        BaseResult<LoginResponseBean> login = repository.loginByPhone("13800138000", "PASSWORD",
                EncryptionUtil.getMD5("654321"), "30days", "PHONE").blockingFirst();
        assertFalse(login.getResultStatus());
        // A wrong password gives error code 200102, not just a false status.
        assertEquals("200102", login.getErrorCode());
    }
}
