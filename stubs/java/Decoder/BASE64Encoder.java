// Stand-in for the Decoder BASE64 encoder that ConfigPreferences stores its values with:
// a small working replacement that hands on to java.util.Base64 (MIME form).
package Decoder;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }
}
