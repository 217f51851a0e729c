// Stand-in for Compose foundation: fling behaviour driven by a decay spec.
package scroll

import animation.DecaySpec

class FlingBehavior(val decaySpec: DecaySpec)
