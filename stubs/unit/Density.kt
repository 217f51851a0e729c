// Stand-in for Compose UI: screen density.
package unit

class Density(val density: Float)
