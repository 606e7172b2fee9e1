package app.netstate;

/**
 * What NetUtil reads from a network's link properties: its search domains, interface name and
 * private DNS server name. All are null when the properties could not be read.
 */
public class LinkInfo {
    public final String domains;
    public final String ifaceName;
    public final String privateDns;

    public LinkInfo() {
        this(null, null, null);
    }

    public LinkInfo(String domains, String ifaceName, String privateDns) {
        this.domains = domains;
        this.ifaceName = ifaceName;
        this.privateDns = privateDns;
    }

    @Override
    public String toString() {
        return "LinkInfo{domains=" + domains + ", ifaceName=" + ifaceName + ", privateDns=" + privateDns + '}';
    }
}
