package report;

/**
 * Marker of the pages whose lists depend on the network (BaseHistoryFragment implements it). The
 * first commit names it but does not hold it; none of its callers uses a member.
 */
public interface NetworkPrefs {
}
