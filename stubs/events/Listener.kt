// Stand-in for a library event listener and its source and event types.
package events

interface Source

interface Event

interface Listener {
    fun onEvent(first: Source, second: Event)
}
