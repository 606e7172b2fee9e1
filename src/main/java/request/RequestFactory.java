/*
 * Factory contract with a single method that produces a DefaultHttpRequest.
 */
package request;

public interface RequestFactory {

    /**
     * 创建一个请求信息
     */
    DefaultHttpRequest create();

}
