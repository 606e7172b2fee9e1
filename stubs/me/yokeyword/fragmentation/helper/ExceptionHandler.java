// Stand-in for me.yokeyword.fragmentation.helper.ExceptionHandler (not served): receives the
// exceptions a fragment transaction raises after the state was saved.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
