package paging;

/**
 * Page position of a paged list: the page it starts at, the page size and the page now asked for.
 */
public class PageHelper {
    public final int startPage;
    public final int pageSize;
    public int currentPage;

    public PageHelper(int startPage, int pageSize) {
        this.startPage = startPage;
        this.pageSize = pageSize;
        this.currentPage = startPage;
    }
}
