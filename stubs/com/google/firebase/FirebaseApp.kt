// Stand-in for Firebase: the app.
package com.google.firebase

class FirebaseApp
