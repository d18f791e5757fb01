package text.translate;

import java.io.IOException;
import java.io.Writer;

/**
 * A translator that handles a whole CSV value at once: it is called at index 0 only, and consumes
 * every code point of the input.
 */
abstract class CsvTranslator extends CharSequenceTranslator {

    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        if (index != 0) {
            throw new IllegalStateException("CsvTranslator should only be called at index 0");
        }
        translateCsv(input, out);
        return Character.codePointCount(input, 0, input.length());
    }

    abstract void translateCsv(CharSequence input, Writer out) throws IOException;
}
