// Stand-in for Nimbus JOSE's integer overflow error.
package intmath

class IntegerOverflowException : ArithmeticException("Integer overflow")
