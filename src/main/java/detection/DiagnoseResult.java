package detection;

/**
 * What a diagnosis reports (see DiagnoseReport).
 */
public interface DiagnoseResult {
}
