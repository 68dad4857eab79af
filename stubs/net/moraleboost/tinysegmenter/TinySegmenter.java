/*
 * Stand-in for the TinySegmenter Japanese word segmenter (net.moraleboost.tinysegmenter), with its
 * own plain rules: a word is a run of one character class (kanji, hiragana, katakana, letters,
 * digits, white space); a long-vowel mark after hiragana stays in the word; every other character
 * (punctuation, symbols) is a word of its own; a run longer than maxTokenLength is cut.
 */
package net.moraleboost.tinysegmenter;

import java.io.IOException;
import net.moraleboost.io.CodePointReader;

public class TinySegmenter {
    private static final int KANJI = 0, HIRAGANA = 1, KATAKANA = 2, LETTER = 3, DIGIT = 4, SPACE = 5, OTHER = 6;
    private static final int NONE = -2;

    private final CodePointReader reader;
    private final int maxTokenLength;
    private int pending = NONE;

    public TinySegmenter(CodePointReader reader, int maxTokenLength, int bufferSize) {
        this.reader = reader;
        this.maxTokenLength = maxTokenLength;
    }

    /** The next word, or null at the end of the text. */
    public Token next() throws IOException {
        int c = pending != NONE ? pending : reader.read();
        pending = NONE;
        if (c < 0) return null;
        StringBuilder word = new StringBuilder().appendCodePoint(c);
        int type = type(c);
        for (int length = 1; type != OTHER && length < maxTokenLength; length++) {
            int d = reader.read();
            if (d < 0 || type(d) != type && !(d == 0x30FC && type == HIRAGANA)) {
                pending = d;
                break;
            }
            word.appendCodePoint(d);
        }
        return new Token(word.toString());
    }

    private static int type(int c) {
        if (c == 0x3005 || c == 0x3006) return KANJI;
        if (c == 0x30FC || c == 0xFF70) return KATAKANA;
        if (Character.isDigit(c)) return DIGIT;
        if (Character.isWhitespace(c)) return SPACE;
        switch (Character.UnicodeScript.of(c)) {
            case HAN: return KANJI;
            case HIRAGANA: return HIRAGANA;
            case KATAKANA: return KATAKANA;
            default: return Character.isLetter(c) ? LETTER : OTHER;
        }
    }

    /** A word of the text. */
    public static class Token {
        public final String str;

        public Token(String str) {
            this.str = str;
        }
    }
}
