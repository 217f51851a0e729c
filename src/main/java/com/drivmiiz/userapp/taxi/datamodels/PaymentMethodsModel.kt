/*
 * Holds one payment mode's key, display name and icon.
 */
package com.drivmiiz.userapp.taxi.datamodels

class PaymentMethodsModel {
    class PaymentMethods(val paymenMethodKey: String, val paymenMethodvalue: String, val paymenMethodIcon: String)
}
