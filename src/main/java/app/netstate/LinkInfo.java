package app.netstate;

/** What NetUtil reads from a network's LinkProperties: search domains, interface, private DNS. */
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
        return "LinkInfo{domains=" + domains + ", iface=" + ifaceName + ", privateDns=" + privateDns + "}";
    }
}
