// Stand-in for the emoji text helper that PkInvitedDialog imports (not served): the API replacement server sends names as plain Unicode, so decoding leaves them as they are.
package emoji.core.text.util;

public class EmojiUtils {
    public static String decode(String text) {
        return text;
    }
}
