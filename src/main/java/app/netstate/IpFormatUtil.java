package app.netstate;

final class IpFormatUtil {

    /**
     * Convert a long presentation of ip address in a human readable format.
     * @param longIpAddress A long presentation of the ip address in host byte order.
     * @return A string presentation of the ip address ("a.b.c.d").
     */
    static String longToIp(long longIpAddress) {
        int[] ip = new int[4];
        // Only the low 32 bits are used, in the same low-byte-first order as intToIp.
        ip[3] = (int) ((longIpAddress >> 24) & 0xff);
        ip[2] = (int) ((longIpAddress >> 16) & 0xff);
        ip[1] = (int) ((longIpAddress >> 8) & 0xff);
        ip[0] = (int) ((longIpAddress >> 0) & 0xff);
        return Integer.toString(ip[0]) + "." + Integer.toString(ip[1]) + "." +
                Integer.toString(ip[2]) + "." + Integer.toString(ip[3]);
    }

    /**
     * Convert a int representation of IP address in a human readable format.
     *
     * @param ipAddress A int presentation of the ip address in host byte order.
     * @return A string presentation of the ip address ("1.2.3.4")
     */
    static String intToIp(int ipAddress) {
        return (((ipAddress >> 0) & 0xff) + "." +
                ((ipAddress >> 8) & 0xff) + "." +
                ((ipAddress >> 16) & 0xff) + "." +
                ((ipAddress >> 24) & 0xff));
    }
}
