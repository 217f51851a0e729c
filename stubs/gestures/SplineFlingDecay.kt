// Stand-in for Compose foundation: spline-based fling decay for a screen density.
package gestures

import unit.Density

class SplineFlingDecay(val density: Density)
