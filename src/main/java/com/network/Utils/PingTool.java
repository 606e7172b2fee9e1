/*
 * Runs the system ping command and turns its summary into a packet loss figure and an average
 * round-trip time. A CmdBuilder holds the count, interval and host. startPing formats the command
 * and runs runPing, either on the builder's executor or on the caller's thread. It then passes the
 * filtered text to parsePacketLoss and parseDelay before calling back. runPing keeps only the
 * summary lines, so both parsers work on at most a few lines.
 */
package com.network.Utils;

import android.util.Log;

import util.log.HttpLog;
import evrovia.log.EvroViaLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Ping命令工具封装类，用于ping某个服务器，返回丢包率和延迟数据。
 */
public class PingTool {

    /**
     * Runs the ping command and keeps the packet loss and rtt lines of its output.
     */
    /*package*/ static String runPing(CmdBuilder builder) {
        String command = builder.command;
        EvroViaLog.info("PingTool", command);
        String result = "";
        BufferedReader br = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String temp;
            // Reading ends at the first line containing "rtt", which in ping output comes after
            // the packet loss line. Each kept line ends with '\n', which parseDelay relies on.
            while ((temp = br.readLine()) != null) {
                if (temp.contains("packet loss")) {
                    output.append(temp).append('\n');
                }
                if (temp.contains("rtt")) {
                    output.append(temp).append('\n');
                    break;
                }
            }
            // Blocks until ping exits, so the count and interval set how long this call takes.
            process.waitFor();
            result = output.toString();
        } catch (Exception e) {
            // Any failure leaves result empty; parsePacketLoss and parseDelay then both return -2.
            e.printStackTrace();
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != process) {
                try {
                    // Closing the error stream and destroying the process run on every path,
                    // including after an exception.
                    process.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 检测丢包率<br/>
     * <i> 丢包率：Packet loss rate，表示传输过程中丢失的包占全部包的比率。</i>
     *
     * @param result 响应的网络请求
     * @return 丢包率，正值；0.0表示无丢包；若丢包率为0或者大于0，表示解析成功；
     * 若丢包率为-1，表示数据异常，解析出错；若为-2，则表示没有接收到包或者直接超时（请检测网络）
     */
    public static float parsePacketLoss(String result) {
        float packageLoss = -1;
        // For "3 packets transmitted, 3 received, 0% packet loss", the text between the last comma
        // before "% packet loss" and that marker is " 0", and parseFloat trims it to 0.0. If
        // "received," is present but the marker is missing, substring throws and -1 is kept.
        int pos = result.indexOf("received,");
        if (pos >= 0) {
            try {
                // 取得丢包率
                packageLoss = Float.parseFloat(result.substring(result.lastIndexOf(',', result.indexOf("% packet loss")) + 1, result.indexOf("% packet loss")));
            } catch (Exception e) {
                HttpLog.log("PingTool", "getPackageLoss exception: " + e);
            }
        } else {
            packageLoss = -2f;
        }
        return packageLoss;
    }

    /**
     * 检测网络延迟时间<br/>
     *
     * @param result 响应的网络请求
     * @return 延迟时间，正值，单位ms；-1表示数据异常，解析出错；若为-2，则表示没有接收到包或者直接超时（请检测网络）
     */
    public static float parseDelay(String result) {
        float time = -1;
        int pos = result.indexOf("rtt");
        if (pos >= 0) {
            try {
                // 取得最后的延迟时间
                pos += 3;
                // For "rtt min/avg/max/mdev = 10.1/20.2/30.3/5.0 ms", skipping "rtt" and splitting
                // on '/' gives " min", "avg", "max", "mdev = 10.1", "20.2" and so on, so index 4
                // is 20.2, the average.
                String temp = result.substring(pos, result.indexOf('\n', pos));

                // 将延迟时间保存到数组
                String[] tempInfo = temp.split("/");
                time = Float.parseFloat(tempInfo[4]);
            } catch (Exception e) {
                HttpLog.log("PingTool", "getDelay exception: " + e);
            }
        } else {
            time = -2f;
        }
        return time;
    }

    public static final class CmdBuilder {
        private int count = 3;
        /**
         * 时间间隔
         */
        private float interval = 1;
        /**
         * 待ping的网络地址
         */
        private String host = "www.baidu.com";

        private String command;

        private ExecutorService executor;

        private String formatAndRun() {
            // Locale.US fixes the decimal point. With the defaults this gives "ping -c 3 -i
            // 1.000000 " followed by the host.
            command = String.format(Locale.US, "ping -c %d -i %f %s",
                    count,
                    interval,
                    host);
            return runPing(this);
        }

        public void startPing(final PingResultCallback cb) {
            // command is set by formatAndRun, so a builder that has already run refuses to run
            // again.
            if (null != command) {
                throw new IllegalStateException("CmdBuilder already used");
            }
            if (null == cb) {
                // A null callback returns without running ping at all.
                return;
            }
            // With an executor the call returns at once; without one it blocks the caller until
            // ping exits.
            if (null != executor) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyResult(formatAndRun(), cb);
                    }
                });
            } else {
                notifyResult(formatAndRun(), cb);
            }
        }

        private void notifyResult(String result, PingResultCallback cb) {
            Log.e("QQW", "result: " + result);
            float packetLoss = parsePacketLoss(result);
            float cost = parseDelay(result);
            // The host is passed back so one callback can tell results from several builders
            // apart.
            cb.onResult(host, packetLoss, cost);
        }

        /**
         * change the host
         * 更换域名
         */
        public CmdBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * change the count
         * ping的包的个数
         */
        public CmdBuilder setCount(int count) {
            this.count = count;
            return this;
        }
    }

    public interface PingResultCallback {
        /**
         * called when result detected
         *
         * @param host       待ping的网络地址
         * @param packetLoss "丢包率：Packet loss rate，表示传输过程中丢失的包占全部包的比率。"<br/>
         *                   1、丢包率为-1，表示数据异常，解析出错<br/>
         *                   2、丢包率为-2，则表示没有接收到包或者直接超时（请检测网络）<br/>
         *                   3、丢包率为0.0或者大于0，表示解析成功
         * @param cost       "延迟时间，正值，单位ms；"<br/>
         *                   1、延迟时间为-1，表示数据异常，解析出错<br/>
         *                   2、延迟时间为-2，则表示没有接收到包或者直接超时（请检测网络）<br/>
         *                   3、延迟时间为正值，单位ms
         */
        void onResult(String host, float packetLoss, float cost);
    }
}
