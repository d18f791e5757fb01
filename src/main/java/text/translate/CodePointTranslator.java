package text.translate;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates the input one code point at a time.
 */
public abstract class CodePointTranslator extends CharSequenceTranslator {

	@Override
	public final int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
		// At most one code point is reported consumed. codePointAt joins a surrogate pair, so a
		// supplementary character is handled as one code point, and the caller then advances two
		// chars.
		return translateCodePoint(Character.codePointAt(input, index), out) ? 1 : 0;
	}

	/**
	 * Translate the specified code point into another.
	 *
	 * @param codePoint
	 *            int representing the codePoint
	 * @param out
	 *            Writer to write the output to
	 * @return boolean as to whether translation occurred or not
	 * @throws IOException
	 *             if and only if the Writer produces an IOException
	 */
	public abstract boolean translateCodePoint(int codePoint, Writer out) throws IOException;

}
