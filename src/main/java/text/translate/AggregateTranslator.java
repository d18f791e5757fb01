package text.translate;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Executes a sequence of translators one after the other. Execution ends whenever
 * the first translator consumes codepoints from the input.
 */
public class AggregateTranslator extends CharSequenceTranslator {

    /** The set of CharSequenceTranslators for this AggregateTranslator. */
    private final List<CharSequenceTranslator> translators = new ArrayList<>();

    /**
     * Specify the translators to use.
     *
     * @param translators CharSequenceTranslator array to aggregate
     */
    public AggregateTranslator(final CharSequenceTranslator... translators) {
        // A null array gives an empty aggregate, and null entries are dropped. The order of the
        // arguments is the order in which translators are tried.
        if (translators != null) {
            for (final CharSequenceTranslator translator : translators) {
                if (translator != null) {
                    this.translators.add(translator);
                }
            }
        }
    }

    /**
     * The first translator to consume codepoints from the input is the 'winner'.
     * Execution stops with the number of consumed codepoints being returned.
     * {@inheritDoc}
     */
    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        // Only the first translator that reports a non-zero count is used, and later ones are not
        // tried. A translator returning 0 must write nothing, because output already written is
        // not undone. With no translators this always returns 0, so the caller copies the input
        // through unchanged.
        for (final CharSequenceTranslator translator : translators) {
            final int consumed = translator.translateAt(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
