package app.netstate;

/** What a network link reports: its search domains, interface name and private DNS server. */
public class LinkInfo {
    public final String domains;
    public final String interfaceName;
    public final String privateDns;

    public LinkInfo() {
        this(null, null, null);
    }

    public LinkInfo(String domains, String interfaceName, String privateDns) {
        this.domains = domains;
        this.interfaceName = interfaceName;
        this.privateDns = privateDns;
    }

    @Override
    public String toString() {
        return "LinkInfo{domains=" + domains + ", interface=" + interfaceName + ", privateDns=" + privateDns + "}";
    }
}
