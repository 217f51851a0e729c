// Stand-in for the kotlinx flow collector under its renamed package.
package flow

typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>
