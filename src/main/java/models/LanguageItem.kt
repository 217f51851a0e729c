/*
 * A language's display name and the code the session saves.
 */
package models

class LanguageItem {
    var name = ""
    var code = ""
}
