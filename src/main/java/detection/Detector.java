package detection;

/**
 * One check of the network diagnosis: run it, then read its result (null before the first run).
 */
public interface Detector {
    void run();

    int getType();

    DetectResult getResult();
}
