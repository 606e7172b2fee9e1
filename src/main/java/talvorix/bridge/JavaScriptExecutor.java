package talvorix.bridge;

/**
 * 负责执行JS代码
 */
public interface JavaScriptExecutor {
}
