// Stand-in for phonecert.PhoneCertService (the phone-number SDK's certificate service, not served):
// it asks the carrier, through the SIM, for a certificate of the phone number. No carrier is
// reachable here, so every request fails with PhoneException.
package phonecert;

import android.content.Context;

import com.xiaomi.phonenum.data.AccountCertification;
import com.xiaomi.phonenum.obtain.PhoneException;

import java.io.IOException;

public class PhoneCertService {
    private static PhoneCertService instance;

    private final Context context;

    private PhoneCertService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneCertService getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneCertService(context);
        }
        return instance;
    }

    public AccountCertification getAccountCertification(int flag, String appId, String appKey)
            throws PhoneException, IOException {
        throw new PhoneException("no carrier reachable to certify the phone number (app " + appId + ")");
    }
}
