// Stand-in for a library function interface (marker; ah.b_2 declares apply).
package f9

interface e_2
