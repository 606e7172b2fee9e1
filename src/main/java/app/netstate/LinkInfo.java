package app.netstate;

/**
 * What the link properties of a network say: search domains, interface name and private DNS
 * server ("null" before API 28); all null when there are no properties.
 */
public class LinkInfo {
    private final String domains;
    private final String interfaceName;
    private final String privateDnsServerName;

    public LinkInfo() {
        this(null, null, null);
    }

    public LinkInfo(String domains, String interfaceName, String privateDnsServerName) {
        this.domains = domains;
        this.interfaceName = interfaceName;
        this.privateDnsServerName = privateDnsServerName;
    }

    public String getDomains() {
        return domains;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getPrivateDnsServerName() {
        return privateDnsServerName;
    }
}
