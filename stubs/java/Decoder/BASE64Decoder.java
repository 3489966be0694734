// Stand-in for the Decoder BASE64 decoder that ConfigPreferences reads its values with:
// a small working replacement that hands on to java.util.Base64 (MIME form, line breaks accepted).
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
