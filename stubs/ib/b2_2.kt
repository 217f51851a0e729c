// Stand-in for Play services measurement: flag supplier (obfuscated names).
package ib

interface b2_2 {
    fun zza(): Any
}

class c0_2
