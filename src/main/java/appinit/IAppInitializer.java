package appinit;

/**
 * Work that has to wait until the application has finished its own setup; App runs each queued
 * initializer once, at the end of onPostInit.
 */
public interface IAppInitializer {
    void onInit();
}
