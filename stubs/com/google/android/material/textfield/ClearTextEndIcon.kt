// Stand-in for Material's clear-text end icon: shown while the field has text, a click clears it.
package com.google.android.material.textfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.ui.click.ListClickListener

class ClearTextEndIconDelegate(@JvmField var editText: EditText?) {
    val icon = Button(editText!!.context).apply { text = "Clear" }

    init {
        icon.setOnClickListener(ListClickListener(4, this))
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshIconState()
        })
        refreshIconState()
    }

    // Refreshes the icon: visible only while the field has text.
    fun refreshIconState() {
        // Ignores focus; Material shows this icon only while the field has both text and focus.
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
