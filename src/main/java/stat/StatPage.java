package stat;

/**
 * Marks a screen that reports its own page-expose and page-view events (SearchHomepageActivity
 * records them in onStart/onStop).
 */
public interface StatPage {
}
