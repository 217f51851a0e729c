// Stand-in for Firebase: the app.
package pd

class e_2
