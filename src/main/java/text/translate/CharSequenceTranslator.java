package text.translate;

import org.apache.commons.lang3.Validate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * An API for translating text, used to escape or unescape from one format to another.
 *
 * <p>
 * See {@link AggregateTranslator} for an example implementation.
 * </p>
 */
public abstract class CharSequenceTranslator {

	/**
	 * Array containing the hexadecimal alphabet.
	 */
	static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**
	 * Helper for non-Writer usage.
	 *
	 * @param input CharSequence to be translated
	 * @return String output of translation
	 */
	public final String translate(CharSequence input) {
		// A null input gives a null result rather than an empty string.
		if (input == null) {
			return null;
		}
		try {
			// Twice the input length is only the starting capacity; the writer grows if escaping
			// produces more.
			StringWriter writer = new StringWriter(input.length() * 2);
			translateInto(input, writer);
			return writer.toString();
		} catch (IOException ioe) {
			// this should never ever happen while writing to a StringWriter
			throw new RuntimeException(ioe);
		}
	}

	/**
	 * Translate an input onto a Writer.
	 *
	 * @param input CharSequence that is being translated
	 * @param out Writer to translate the text to
	 * @throws IOException if an exception occurs while writing to the {@code Writer}
	 */
	public final void translateInto(final CharSequence input, final Writer out) throws IOException {
		Validate.isTrue(out != null, "The Writer must not be null");
		if (input == null) {
			return;
		}
		int pos = 0;
		final int len = input.length();
		// When no translation applies, one character is copied as is. A high surrogate followed by
		// a low one is copied as a pair, so a supplementary code point is never split. An unpaired
		// surrogate is copied alone.
		while (pos < len) {
			final int consumed = translateAt(input, pos, out);
			if (consumed == 0) {

				final char c1 = input.charAt(pos);
				out.write(c1);
				pos++;
				if (Character.isHighSurrogate(c1) && pos < len) {
					final char c2 = input.charAt(pos);
					if (Character.isLowSurrogate(c2)) {
						out.write(c2);
						pos++;
					}
				}
				continue;
			}

			// skip the code points the translator consumed
			for (int pt = 0; pt < consumed; pt++) {
				// The consumed count is in code points and is converted to chars here. For
				// example, 2 consumed over "a" followed by an emoji advances pos by 1 + 2 = 3.
				pos += Character.charCount(Character.codePointAt(input, pos));
			}
		}
	}

    /**
     * Translate an input at position index to Writer out.
     *
     * @param input CharSequence that is being translated
     * @param index int representing the current point of translation
     * @param out Writer to translate the text to
     * @throws IOException if and only if the Writer produces an IOException
     * @return int count of codePoints consumed
     */
    public abstract int translateAt(CharSequence input, int index, Writer out) throws IOException;

	/**
	 * Returns the upper-case hexadecimal representation of an int.
	 *
	 * @param charInt The int which you want to convert to hex
	 * @return String The string of the hex representation of this int.
	 */
	public static String toHexUpper(final int charInt) {
		// The fixed locale keeps the result independent of the device default. For example, 255
		// gives "FF" and -1 gives "FFFFFFFF".
		return Integer.toHexString(charInt).toUpperCase(Locale.ENGLISH);
	}
}
