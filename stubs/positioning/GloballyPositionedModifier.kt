// Stand-in for Compose UI: modifier element called with the layout's position.
package positioning

import modifier.Modifier

data class GloballyPositionedModifier(val onGloballyPositioned: (Any?) -> Unit) : Modifier
