/*
 * Declares SIM queries, most taking an int slot index, plus device-wide ones; getImsi is marked
 * deprecated.
 */
package phone.info;

import com.xiaomi.phonenum.bean.Sim;

public interface SimInfoProvider {
    boolean hasSim();

    int getSimCount();

    int getSimState(int slot);

    String getDeviceId();

    @Deprecated
    String getImsi();

    Sim getSim(int slot);

    String getSimSerial(int slot);

    boolean isSimReady(int slot);
}
