package stat

import statparams.StatParams

/** Holds the StatParams implementation that App sets at start (RealStatParamsHelper). */
object StatParamsManager {
    @Volatile
    var helper: StatParams? = null
}
