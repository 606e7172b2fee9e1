package detection;

import com.manager.EvroViaManager;

import app.netstate.WifiUtils;

/**
 * Pings the Wi-Fi gateway: the link between the device and its router.
 */
public class GatewayDetector extends PingDetector {
    @Override
    protected String getHost() {
        return WifiUtils.getGateway(EvroViaManager.getInstance().getContext());
    }

    @Override
    public int getType() {
        return 1004;
    }
}
