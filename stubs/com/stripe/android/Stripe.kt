// Stand-in for the payment library's client: set up with the app's publishable key; it makes no payments.
package com.stripe.android

import android.content.Context

class Stripe(val context: Context, val publishableKey: String)
