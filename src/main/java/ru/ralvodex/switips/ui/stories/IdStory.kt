/*
 * Fixed set of story identifiers, each paired with the string value used for it.
 */
package ru.ralvodex.switips.ui.stories

internal enum class IdStory(val value: String) {
    Id1("id1"),
    Id2("id2"),
    Id3("id3"),
    Id4("id4"),
    Id5("id5"),
    Id6("id6"),
    Id7("id7"),
    Id8("id8"),
    Id9("9"),
    Id10("id10"),
    Id11("id11"),
    Id12("id12"),
    Id13("id13"),
    Id14("id14")
}
