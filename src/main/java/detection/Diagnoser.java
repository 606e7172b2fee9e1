package detection;

/**
 * Runs a diagnosis of the network and reports it.
 */
public interface Diagnoser {
    DiagnoseResult diagnose();
}
