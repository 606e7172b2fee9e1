/*
 * Runs a staged Wi-Fi diagnosis. diagnose() calls detectors in a fixed order, turns each outcome
 * into an integer code on one DiagnoseReport, and posts each code to an optional Handler as soon
 * as it is produced. It stops after a nonzero protocol code, a failed gateway ping, a failed DNS
 * lookup or a detected portal, so the report then holds only the codes reached so far. The gateway
 * and DNS results are carried into later stages. setHandler() must be called before diagnose() for
 * progress messages to arrive.
 */
package com.pridelia;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.pridelia.ConnectDetect.ConnectDetectResult;
import com.pridelia.ConnectDetect.PortalProbeResult;
import com.pridelia.DnsDetector.DnsDetectResult;
import com.pridelia.RssiDetect.RssiDetectResult;

import detection.DetectResult;
import detection.DiagnoseReport;
import detection.DiagnoseResult;
import detection.Diagnoser;
import detection.GatewayDetector;
import detection.LocalIpDetector;
import detection.LoopbackIpDetector;
import detection.PingDetectResult;
import detection.StaticIpDetector;
import evrovia.log.EvroViaLog;

public class WifiDiagnoser implements Diagnoser {

    private Handler handler;

    /**
     * Message.what is the stage type and obj is the code boxed to an Integer. For example, the DNS
     * stage posts what 106 with obj 0, 1 or 2. With no handler set, nothing is posted.
     */
    private void sendResult(int detail, int type) {
        if (handler != null) {
            Message message = handler.obtainMessage(type);
            message.obj = detail;
            handler.sendMessage(message);
        }
    }

    private void diagnoseLinkQuality(PingDetectResult statisticsDetect, DiagnoseReport diagnoseReport) {
        if (statisticsDetect == null) {
            return;
        }
        // Code 0 when the gateway ping succeeded, 2 otherwise. diagnose() stops on a failed
        // gateway ping, so later stages only ever follow a 0 here.
        int code = statisticsDetect.isSuccess() ? 0 : 2;
        EvroViaLog.info("WifiDiagnoseImpl", "startLinkQualityDiagnose code = " + code);
        diagnoseReport.setLinkQualityCode(code);
        sendResult(code, 100);
    }

    private void diagnoseNetworkParameters(DiagnoseReport diagnoseReport) {
        if (diagnoseReport == null) {
            return;
        }
        StaticIpDetector staticIpDetector = new StaticIpDetector();
        staticIpDetector.run();
        DetectResult staticIpDetect = staticIpDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "staticIpDetect = " + staticIpDetect.toString());
        // Code 0 when the static-IP check succeeds, -1 otherwise. Unlike the protocol stage, a -1
        // here does not stop diagnose().
        int code = staticIpDetect.isSuccess() ? 0 : -1;
        EvroViaLog.info("WifiDiagnoseImpl", "startNetworkParametersDiagnose code = " + code);
        diagnoseReport.setNetworkParamsCode(code);
        sendResult(code, 103);
    }

    private void diagnoseRssi(DiagnoseReport diagnoseReport) {
        if (diagnoseReport == null) {
            return;
        }
        RssiDetect rssiDetector = new RssiDetect();
        rssiDetector.run();
        RssiDetectResult rssiDetect = (RssiDetectResult) rssiDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "rssiDetect = " + rssiDetect.toString());
        int code;
        // Signal passes only when the detector succeeded and the reading is at least -70. For
        // example, -65 gives 0, while -75 or a failed reading gives -1. This code never stops the
        // diagnosis.
        if (!rssiDetect.isSuccess()) {
            code = -1;
        } else if (rssiDetect.getRssi() >= -70) {
            code = 0;
        } else {
            code = -1;
        }
        EvroViaLog.info("WifiDiagnoseImpl", "startNetworkRssiDiagnose code = " + code);
        diagnoseReport.setRssiCode(code);
        sendResult(code, 104);
    }

    private void diagnoseLatency(PingDetectResult gateWayDetect, DnsDetectResult dnsDetectResult, ConnectDetectResult connectDetectResult, DiagnoseReport diagnoseReport) {
        if (gateWayDetect == null) {
            return;
        }
        if (dnsDetectResult == null) {
            return;
        }
        if (connectDetectResult == null) {
            return;
        }
        if (diagnoseReport == null) {
            return;
        }

        // -2 is reported if none of the branches below assigns a code.
        int code = -2;

        // This is the aggregate ping of the resolved DNS addresses. When it is absent, the method
        // returns without writing any latency code.
        PingDetectResult pingDetectResult = dnsDetectResult.getPingResult();
        if (pingDetectResult == null) {
            return;
        }
        // All three delays share a 200 threshold, and lookup or address-ping delay takes
        // precedence over the gateway. For example, gateway 50, lookup 120 and address ping 250
        // give 2, while gateway 230 with 80 and 90 gives 1.
        float gateWayAvgDelay = gateWayDetect.getDelay();
        long dnsAvgDelay = dnsDetectResult.getAvgDelay();
        float mxAvgDelay = pingDetectResult.getDelay();

        //mx ping成功
        if (pingDetectResult.isSuccess()) {
            //gateway 和 dns 平均延时<200 且mx 平均延时<200   返回0
            if (gateWayAvgDelay < 200.0f && dnsAvgDelay < 200L && mxAvgDelay < 200.0f) {
                code = 0;
            } else {
                //dns 或 mx 平均延时>=200   返回2
                if (dnsAvgDelay >= 200L || mxAvgDelay >= 200.0f) {
                    code = 2;
                } else {
                    //其他情况 gateway 延时>=200   返回1
                    if (gateWayAvgDelay >= 200.0f) {
                        code = 1;
                    }
                }
            }
        } else {
            //mx ping 失败 返回2
            code = 2;
        }
        EvroViaLog.info("WifiDiagnoseImpl", "startLatencyDiagnose  code = " + code);
        diagnoseReport.setLatencyCode(code);
        sendResult(code, 108);
    }

    private void diagnoseProtocol(DiagnoseReport diagnoseReport) {
        int code;
        //检测loopback地址
        LoopbackIpDetector loopbackIpDetector = new LoopbackIpDetector();
        loopbackIpDetector.run();
        DetectResult loopbackIpDetect = loopbackIpDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "loopbackIpDetect = " + loopbackIpDetect.toString());

        //检测本地地址
        LocalIpDetector localIpDetector = new LocalIpDetector();
        localIpDetector.run();
        DetectResult localIpDetect = localIpDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "localIpDetect = " + localIpDetect.toString());

        //如果2个都成功,协议正常
        if (localIpDetect.isSuccess() && loopbackIpDetect.isSuccess()) {
            code = 0;
        } else if (!localIpDetect.isSuccess() && loopbackIpDetect.isSuccess()) {//如果检测地址失败，本地检测正常,地址异常
            code = 1;
        } else if (!loopbackIpDetect.isSuccess() && localIpDetect.isSuccess()) {//如果检测本地失败，检测地址正常,TCP异常
            code = 2;
        } else {//如果2个都失败,底层网络
            code = -1;
        }

        diagnoseReport.setProtocolCode(code);
        EvroViaLog.info("WifiDiagnoseImpl", "startProtocolDiagnose code = " + code);
        sendResult(code, 101);
    }

    private void diagnoseDns(DnsDetectResult dnsDetectResult, DiagnoseReport diagnoseReport) {
        if (dnsDetectResult == null) {
            return;
        }
        if (diagnoseReport == null) {
            return;
        }

        int code;
        // Lookup failure wins over timing. An average lookup of exactly 200 still gives 0 here,
        // while the latency stage needs under 200 for its 0; 201 gives 2.
        if (!dnsDetectResult.isDnsSuccess()) {
            code = 1;
        } else if (dnsDetectResult.getAvgDelay() <= 200L) {
            code = 0;
        } else {
            code = 2;
        }
        EvroViaLog.info("WifiDiagnoseImpl", "startDNSConfigDiagnose code = " + code);
        diagnoseReport.setDnsCode(code);
        sendResult(code, 106);
    }

    private void diagnoseConnection(DnsDetectResult dnsDetectResult, ConnectDetectResult connectDetectResult, DiagnoseReport diagnoseReport) {
        if (connectDetectResult == null) {
            return;
        }
        if (dnsDetectResult == null) {
            return;
        }
        if (diagnoseReport == null) {
            return;
        }
        // The code stays -2 when the probe results it needs are missing: the proxy probe on the
        // proxy path, or either the HTTP or the HTTPS probe on the direct path.
        int code = -2;
        if (!connectDetectResult.isSuccess()) {
            code = 5;
        } else {
            // Through a proxy only the proxy probe decides: no portal gives 0, success gives 1,
            // anything else gives 3.
            if (connectDetectResult.isProxy()) {
                PortalProbeResult proxyProbeResult = connectDetectResult.getProxyProbeResult();
                if (proxyProbeResult != null) {
                    if (proxyProbeResult.isNoPortal()) {
                        code = 0;
                    } else if (proxyProbeResult.isSuccess()) {
                        code = 1;
                    } else {
                        proxyProbeResult.isError();
                        code = 3;
                    }
                }
            } else {
                PortalProbeResult httpProbeResult = connectDetectResult.getHttpProbeResult();
                PortalProbeResult httpsProbeResult = connectDetectResult.getHttpsProbeResult();
                if (httpProbeResult != null && httpsProbeResult != null) {
                    // On the direct path, either probe succeeding gives 1. When both are
                    // unsuccessful, two cases give 0: both report no portal, or HTTP has an error
                    // while HTTPS reports no portal. Both errors give 4 if the DNS address pings
                    // failed and 6 if they worked. HTTP no-portal with an HTTPS error and an HTTP
                    // SSL error gives 2, and every other mix gives 6.
                    if (!httpProbeResult.isSuccess() && !httpsProbeResult.isSuccess()) {
                        if (!httpProbeResult.isNoPortal() || !httpsProbeResult.isNoPortal()) {
                            if (!httpProbeResult.isError() || !httpsProbeResult.isNoPortal()) {
                                if (httpProbeResult.isError() && httpsProbeResult.isError()) {
                                    if (!dnsDetectResult.isPingSuccess()) {
                                        code = 4;
                                    } else {
                                        code = 6;
                                    }
                                } else if (!httpProbeResult.isNoPortal() || !httpsProbeResult.isError() || !httpProbeResult.isSslError()) {
                                    code = 6;
                                } else {
                                    code = 2;
                                }
                            } else {
                                code = 0;
                            }
                        } else {
                            code = 0;
                        }
                    } else {
                        code = 1;
                    }
                }
            }
        }
        EvroViaLog.info("WifiDiagnoseImpl", "startConnectDiagnose code: " + code);
        diagnoseReport.setConnectionCode(code);
        sendResult(code, 107);
    }

    @Override
    public DiagnoseResult diagnose() {
        DiagnoseReport diagnoseReport = new DiagnoseReport();
        EvroViaLog.debug("WifiDiagnoseImpl", "start diagnose");
        long startTime = SystemClock.elapsedRealtime();
        diagnoseProtocol(diagnoseReport);
        if (diagnoseReport.getProtocolCode() != 0) {
            return diagnoseReport;
        }
        diagnoseNetworkParameters(diagnoseReport);
        GatewayDetector gatewayDetector = new GatewayDetector();
        gatewayDetector.run();
        PingDetectResult gatewayDetect = (PingDetectResult) gatewayDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "gateWayDetect = " + gatewayDetect.toString());
        diagnoseLinkQuality(gatewayDetect, diagnoseReport);
        if (!gatewayDetect.isSuccess()) {
            return diagnoseReport;
        }
        diagnoseRssi(diagnoseReport);
        DnsDetector dnsDetector = new DnsDetector();
        dnsDetector.run();
        DnsDetectResult dnsDetectResult = (DnsDetectResult) dnsDetector.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "dnsDetect = " + dnsDetectResult.toString());
        diagnoseDns(dnsDetectResult, diagnoseReport);
        // Only the lookup half of the DNS result gates the next stage. A failed address ping still
        // lets the connection and latency stages run, and it shows up in their codes.
        if (!dnsDetectResult.isDnsSuccess()) {
            return diagnoseReport;
        }
        ConnectDetect connectDetect = new ConnectDetect();
        connectDetect.run();
        ConnectDetectResult connectDetectResult = (ConnectDetectResult) connectDetect.getResult();
        EvroViaLog.info("WifiDiagnoseImpl", "connectDetect = " + connectDetectResult.toString());
        diagnoseConnection(dnsDetectResult, connectDetectResult, diagnoseReport);
        if (connectDetectResult.isPortalDetected()) {
            return diagnoseReport;
        }
        diagnoseLatency(gatewayDetect, dnsDetectResult, connectDetectResult, diagnoseReport);
        EvroViaLog.info("WifiDiagnoseImpl", "costTime = " + (SystemClock.elapsedRealtime() - startTime));
        return diagnoseReport;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
