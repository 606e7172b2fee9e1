package tracking

/**
 * A stat event: its name and its tracking contract id ("tips"). An event that declares neither
 * has empty ones.
 */
interface EventInterface {
    fun tips(): String = ""

    fun eventName(): String = ""
}
