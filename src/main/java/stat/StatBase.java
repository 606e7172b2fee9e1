/*
 * Declares no members; serves as the return type of StatWorker.getCache.
 */
package stat;

public class StatBase {
}
