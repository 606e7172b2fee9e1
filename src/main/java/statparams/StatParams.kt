package statparams

/**
 * The common parameters that every stat event carries, read on demand from the app's state.
 * RealStatParamsHelper implements it; StatParamsManager holds the one in use.
 */
interface StatParams {
    fun a(): String?
    fun b(): String?
    fun c(): String?
    fun d(): String?
    fun e(): String?
    fun f(): String?
    fun g(): String?
    fun h(): String?
    fun i(): String?
    fun j(): String?
    fun k(): Boolean
    fun l(): String?
    fun m(): String?
    fun n(): String?
    fun o(): String?
    fun p(): String?
}
