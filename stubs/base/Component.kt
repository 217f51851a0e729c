// Stand-in for a library component marker.
package base

interface Component
