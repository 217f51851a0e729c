package utils

/**
 * Process-wide, and false again in a new process.
 */
object AppFlags {
    // Set when the payment choice changed since it was last read.
    var isPaymentMethodChanged = false
}
