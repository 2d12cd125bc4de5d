/*
 * Parses a media-type string into a flat list of parameter names and values. A token ending in ';'
 * must lead; the parameter pattern is then matched repeatedly from that semicolon, and each named
 * match adds a name and its value.
 */
package net.jaltavia

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class MediaType(
    @JvmField val parameterNamesAndValues: Array<String?>
) {
    companion object Companion {
        /**
         * Requires the semicolon, so input without parameters is rejected.
         */
        private val typePattern: Pattern =
            Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+);")
        private val parameterPattern: Pattern =
            Pattern.compile(
                ";\\s*(?:([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-" +
                    "!#\$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?"
            )

        fun parse(string: String): MediaType {
            // Parse the type
            val typeSubtype: Matcher = typePattern.matcher(string)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No type found for: \"$string\"")
            }
            val typeString: String? = typeSubtype.group(1)?.lowercase(Locale.ROOT)

            // Parse the parameters
            val parameterNamesAndValues: MutableList<String?> = ArrayList()
            val parameter: Matcher = parameterPattern.matcher(string)
            // Starts on the type's trailing semicolon so the first parameter match consumes it.
            var s: Int = typeSubtype.end() - 1
            while (s < string.length) {
                parameter.region(s, string.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"" + string.substring(
                        s
                    ) + "\" for: \"" + string + "\"" )
                }

                // A bare ';', as in 'a;;b=c', matches with no name and is skipped.
                val name: String? = parameter.group(1)
                if (name == null) {
                    s = parameter.end()
                    continue
                }

                // Group 2 is an unquoted token and group 3 the inside of double quotes; e.g.
                // 'utf-8' in single quotes becomes utf-8, but '' stays as is.
                var charsetString: String? = parameter.group(2)
                if (charsetString == null) {
                    // Value is "quoted". Strip the quotes.
                    charsetString = parameter.group(3)
                } else if (charsetString.startsWith("'") && charsetString.endsWith("'") && charsetString.length > 2) {
                    charsetString = charsetString.substring(1, charsetString.length - 1) // Strip off single quotes.
                }

                // Names and values alternate, with each value at the index after its name;
                // duplicates are kept.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(charsetString)
                s = parameter.end()
            }

            return MediaType(parameterNamesAndValues.toTypedArray())
        }

    }
}
