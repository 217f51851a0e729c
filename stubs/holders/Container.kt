// Stand-in for Nimbus JOSE's value holder (the IV).
package holders

class Container(@JvmField var value: Any? = null)
