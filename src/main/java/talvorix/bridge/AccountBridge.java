/*
 * Declares the account operations a bridge exposes: login, id lookup and token refresh.
 */
package talvorix.bridge;

/**
 * 账户相关的Bridge接口
 */
public interface AccountBridge {

    /**
     * 登录小米帐号
     */
    boolean loginXiaomiAccount();

    /**
     * 获取小米帐号
     */
    String getXiaomiId();

    /**
     * 刷新账户令牌
     */
    boolean refreshAuth();

    public static interface Callback {
    }
}
