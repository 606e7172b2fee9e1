package entry

/**
 * Marks an activity through which the app is entered: its creation starts a stat session
 * (KidStatActivityCallback reports app_start for it).
 */
interface EntryPage
