// Part of the stand-in game server (stubs/server): a small JSON reader and writer, so that the
// server needs nothing beyond the JDK. Objects read as LinkedHashMap, arrays as ArrayList,
// numbers as Long or Double.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into maps, lists, strings, numbers, booleans and null, and writes such values
 * back as compact JSON. Reading is a recursive descent over one Json instance per parse, whose
 * cursor moves forward as value, string and expect consume characters. Writing is a separate
 * static recursion that appends to one StringBuilder and adds no spaces or line breaks.
 */
public final class Json {
    private final String text;
    /**
     * Index of the next unread character in text.
     */
    private int at;

    private Json(String text) {
        this.text = text;
    }

    public static Object parse(String text) {
        Json json = new Json(text);
        Object value = json.value();
        json.space();
        // After the value and any trailing whitespace, the cursor must be at the end: "1 2" reads
        // 1, stops at index 2 and throws.
        if (json.at != text.length()) throw new IllegalArgumentException("trailing text at " + json.at);
        return value;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> object(String text) {
        // A top-level array fails this cast with ClassCastException, and the input null returns
        // null.
        return (Map<String, Object>) parse(text);
    }

    private void space() {
        while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
    }

    private Object value() {
        space();
        char c = text.charAt(at);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            at++;
            space();
            if (text.charAt(at) == '}') { at++; return map; }
            // The loop condition consumes the character after each member: a comma asks for
            // another member, and anything else ends the loop and must be the closing brace. For
            // example, {"a":1} reads one member and then consumes the }.
            do {
                space();
                // Keys are read as any value and then cast, so a non-string key such as {1:2}
                // throws ClassCastException.
                String key = (String) value();
                space();
                expect(':');
                map.put(key, value());
                space();
            } while (text.charAt(at++) == ',');
            if (text.charAt(at - 1) != '}') throw new IllegalArgumentException("expected } at " + at);
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at++;
            space();
            if (text.charAt(at) == ']') { at++; return list; }
            // Arrays use the same separator scheme: [1,2] reads 1, consumes the comma, reads 2 and
            // then consumes the ].
            do {
                list.add(value());
                space();
            } while (text.charAt(at++) == ',');
            if (text.charAt(at - 1) != ']') throw new IllegalArgumentException("expected ] at " + at);
            return list;
        }
        if (c == '"') return string();
        if (text.startsWith("true", at)) { at += 4; return true; }
        if (text.startsWith("false", at)) { at += 5; return false; }
        if (text.startsWith("null", at)) { at += 4; return null; }
        int start = at;
        while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
        String number = text.substring(start, at);
        if (number.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + at);
        // Plain integers such as 42 or -3 become Long. Anything with a dot, an exponent or a plus
        // sign goes to parseDouble, so 2.5e1 gives 25.0 and +5 gives 5.0. An integer beyond the
        // long range throws NumberFormatException.
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }

    private String string() {
        expect('"');
        StringBuilder out = new StringBuilder();
        // Each step reads one character and advances, so the loop stops just after the closing
        // quote.
        for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
            if (c == '\\') {
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    // Four hex digits give one UTF-16 unit: the digits 0041 append A.
                    case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                    // Any other escaped character, such as a quote, a backslash or a slash, is
                    // appended as it is.
                    default: out.append(e);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private void expect(char c) {
        if (text.charAt(at++) != c) throw new IllegalArgumentException("expected " + c + " at " + (at - 1));
    }

    public static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof Map) {
            out.append('{');
            String comma = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(comma);
                // Keys are written through String.valueOf, so the key 7 is written as "7".
                write(String.valueOf(entry.getKey()), out);
                out.append(':');
                write(entry.getValue(), out);
                comma = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String comma = "";
            for (Object item : (List<?>) value) {
                out.append(comma);
                write(item, out);
                comma = ",";
            }
            out.append(']');
        } else if (value instanceof String) {
            // A quote or backslash is escaped with a backslash, and characters below 0x20 become
            // six-character hex escapes, so a newline is written with the digits 000a.
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else {
            // Numbers and booleans are written through their toString, and null is written as
            // null. Any other object would be written unquoted.
            out.append(value);
        }
    }
}
