// Stand-in for Firebase Auth: the component made for an app.
package xd

class g0_2(val app: com.google.firebase.FirebaseApp)
