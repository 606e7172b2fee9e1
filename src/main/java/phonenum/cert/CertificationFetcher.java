package phonenum.cert;

import android.content.Context;

import com.xiaomi.phonenum.data.AccountCertification;
import com.xiaomi.phonenum.procedure.cert.AccountCertificationFetchException;

/**
 * 获取账户凭证的接口
 */
public interface CertificationFetcher {
    /**
     * 获取账户凭证
     * @param context App上下文
     * @param flag 标志
     * @return 账户凭证
     * @throws AccountCertificationFetchException 获取失败
     */
    AccountCertification fetchCertification(Context context, int flag) throws AccountCertificationFetchException;
}
