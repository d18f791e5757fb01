/*
 * Provides CSV field escaping and unescaping as two translators that share one set of special
 * characters and the doubled-quote rule.
 */
package text.translate;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.Writer;

/**
 *  Escapes and unescapes CSV values.
 */
public final class CsvTranslators {
    public static class CsvEscaper extends CsvTranslator {

        @Override
        void translateCsv(final CharSequence input, final Writer out) throws IOException {
            final String value = input.toString();
            // Values with no comma, quote, CR or LF are written unchanged; otherwise the value is
            // wrapped in quotes and each quote doubled, e.g. a"b becomes "a""b".
            if (StringUtils.containsNone(value, SPECIAL_CHARS)) {
                out.write(value);
                return;
            }

            out.write('"');
            out.write(StringUtils.replace(value, QUOTE, ESCAPED_QUOTE));
            out.write('"');

        }

    }
    public static class CsvUnescaper extends CsvTranslator {

        @Override
        void translateCsv(final CharSequence input, final Writer out) throws IOException {
            // Input that does not both start and end with a quote is copied as is.
            if (input.charAt(0) != '"' || input.charAt(input.length() - 1) != '"') {
                out.write(input.toString());
                return;
            }

            final String value = input.subSequence(1, input.length() - 1).toString();

            // A quoted value whose inner text has no special character keeps its quotes, e.g. "ab"
            // stays "ab"; only values like "a,b" are stripped, with doubled quotes inside turned
            // back into single ones.
            if (StringUtils.containsNone(value, SPECIAL_CHARS)) {
                out.write(input.toString());
                return;
            }

            out.write(StringUtils.replace(value, getEscapedQuote(), QUOTE));

        }

    }
    private static final String ESCAPED_QUOTE = "\"\"";

    private static final String QUOTE = String.valueOf('"');

    static String getEscapedQuote() {
        return ESCAPED_QUOTE;
    }

    private static final char[] SPECIAL_CHARS = new char[] { ',', '"', '\r', '\n' };

}
