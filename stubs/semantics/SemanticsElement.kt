// Stand-in for Compose UI: semantics modifier element.
package semantics

import modifier.Modifier

data class SemanticsElement(
    val mergeDescendants: Boolean, val properties: (Any?) -> Unit, val inspectorInfo: (Any?) -> Unit
) : Modifier
