package detection;

import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Checks the device's own TCP stack: a connection over the loopback address to a socket it
 * listens on must be accepted.
 */
public class LoopbackIpDetector implements Detector {
    private DetectResult result;

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        DetectResult detect = new DetectResult();
        detect.setType(getType());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket client = new Socket()) {
            server.setSoTimeout(1000);
            client.connect(new InetSocketAddress(loopback, server.getLocalPort()), 1000);
            try (Socket accepted = server.accept()) {
                detect.setStatus(accepted.isConnected() ? 0 : -1);
            }
        } catch (Exception e) {
            detect.setStatus(-1);
        }
        detect.setCostTime(SystemClock.elapsedRealtime() - start);
        result = detect;
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public DetectResult getResult() {
        return result;
    }
}
