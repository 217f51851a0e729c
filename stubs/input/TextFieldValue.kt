// Stand-in for Compose text input: a field's text and its packed selection range.
package input

import text.AnnotatedString

class TextFieldValue(val text: AnnotatedString, val selection: Long)
