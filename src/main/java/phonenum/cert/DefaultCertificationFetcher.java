/*
 * Fetches an account certification from the PhoneCertService instance for the given context,
 * passing the caller's flag along with the app id and key fixed at construction. Both
 * PhoneException and IOException are wrapped in AccountCertificationFetchException, so callers of
 * the CertificationFetcher interface catch a single checked exception type.
 */
package phonenum.cert;

import android.content.Context;

import com.xiaomi.phonenum.data.AccountCertification;
import com.xiaomi.phonenum.obtain.PhoneException;
import com.xiaomi.phonenum.procedure.cert.AccountCertificationFetchException;

import java.io.IOException;

import phonecert.PhoneCertService;

/**
 * 通过PhoneCertService获取账户凭证
 */
public class DefaultCertificationFetcher implements CertificationFetcher{
    /**
     * Sent with every fetch; being final, each fetcher instance serves exactly one app id and key
     * pair.
     */
    private final String appId;
    private final String appKey;

    public DefaultCertificationFetcher(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public AccountCertification fetchCertification(Context context, int flag) throws AccountCertificationFetchException {
        try {
            PhoneCertService phoneCertService = PhoneCertService.getInstance(context);

            return phoneCertService.getAccountCertification(flag, appId, appKey);
        } catch (PhoneException e) {
            throw new AccountCertificationFetchException(e);
        } catch (IOException e) {
            throw new AccountCertificationFetchException(e);
        }
    }


}
