package com.alnelin.render;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This sub type of {@link Renderable} holds an unescaped
 * representation of a string.
 */
public class UnescapedText implements Renderable {

    /**
     * UTF-8 is supported on every JVM, so the byte[] constructor does not expect its
     * UnsupportedEncodingException.
     */
    public static final String ENCODING = "UTF-8";

    private String text;

    /**
     * Constructs a unescaped text from the given {@link String}
     * <p/>
     * one example you can do this like this:
     * <code>
     * new UnescapedText("\\u1234");
     * </code>
     * It will hold the string  "\u1234"
     * <br>
     * In the same way
     * <code>
     * new UnescapedText("Tab\\tTab");
     * </code>
     * will hold a real tab character.
     *
     * @param text representation this  {@link Renderable}
     */
    public UnescapedText(String text) {
        this(text, true);
    }

    /**
     * Constructs a unescaped text from the given {@link String}
     * <p/>
     * one example you can do this like this:
     * <code>
     * new UnescapedText("\\u1234",true);
     * </code>
     * It will hold the string  "\u1234"
     *
     * @param text           representation this  {@link Renderable}
     * @param allowUnescaped whether allow unescapeValue the string
     */
    public UnescapedText(String text, boolean allowUnescaped) {
        // Unescaping happens once, here. A null text is only accepted when allowUnescaped is
        // false.
        this.text = allowUnescaped ? unescape(new StringBuilder(text)) : text;
    }

    /**
     * Constructs a text from the given {@code byte[]} decoded as <code>UTF-8</code>,
     * for other charsets please use
     * {@link UnescapedText#UnescapedText(byte[], String)} instead
     *
     * @param bytes the data, this data is not unescaped
     */
    public UnescapedText(byte[] bytes) {
        // Byte-array constructors never unescape.
        try {
            this.text = new String(bytes, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Constructs a text from the given {@code byte[]} decoded with the given charset
     *
     * @param bytes          the data, this data is not unescaped
     * @param charsetName     the charset name of the given data
     */
    public UnescapedText(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
        this.text = new String(bytes, charsetName);
    }

    /**
     * Constructs a unescaped text from the given {@link InputStream}
     *
     * @param inputStream This will allow unescapeValue and the charset is <code>UTF-8</code>
     * @throws IOException if some io error occurs
     */
    public UnescapedText(InputStream inputStream) throws IOException {
        this(inputStream, true);
    }

    /**
     * Constructs a unescaped text from the given {@link InputStream}
     *
     * @param inputStream    the charset is <code>UTF-8</code>
     * @param allowEscapedValue if the given {@code inputStream} is escaped conditional.
     * @throws IOException if some io error occurs
     */
    public UnescapedText(InputStream inputStream, boolean allowEscapedValue) throws IOException {
        this.text = readStream(inputStream, ENCODING, allowEscapedValue);
    }

    /**
     * Constructs a unescaped text from the given {@link InputStream}
     *
     * @param inputStream    the stream to read the text from
     * @param charsetName     the charset name of the given stream
     * @param allowEscapedValue if the given {@code inputStream} is escaped conditional.
     */
    public UnescapedText(InputStream inputStream, String charsetName, boolean allowEscapedValue) throws IOException {
        this.text = readStream(inputStream, charsetName, allowEscapedValue);
    }

    /**
     * Constructs a unescaped text from the given {@link InputStream}
     *
     * @param inputStream This will allow unescapeValue.
     * @param charsetName  the charset name of the given stream
     * @throws IOException if some incoming error occurs
     */
    public UnescapedText(InputStream inputStream, String charsetName) throws IOException {
        this.text = readStream(inputStream, charsetName, true);
    }

    /**
     * Unescape the given string
     *
     * @param text The text will be unescapeValue<b>NOTE:this text should not be null!</b>!
     * @return the unescapeValue text
     */
    public static String unescape(final StringBuilder text) {
        // Matches a backslash, 'u' and four hex digits. A backslash and 'u' with a non-hex tail,
        // as in a Windows path to the users folder, is left as it is.
        final Pattern pattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
        final Matcher matcher = pattern.matcher(text.toString());
        int unicodeStart, unicodeEnd;
        int replaceStart, nextDisX = 0;
        while (matcher.find()) {
            unicodeStart = matcher.start();
            unicodeEnd = matcher.end();
            if (unicodeStart != 0) {
                if (text.charAt(unicodeStart - nextDisX - 1) != '\\') {
                    replaceStart = unicodeStart - nextDisX;
                    text.replace(replaceStart, unicodeEnd - nextDisX, String.valueOf(parseUnicodeChar(text.subSequence(replaceStart, unicodeEnd - nextDisX).toString())));
                    nextDisX += 5;
                }
            } else {
                // Only the first match can start at 0, so nextDisX is still 0 here.
                text.replace(unicodeStart - nextDisX, unicodeEnd - nextDisX, String.valueOf(parseUnicodeChar(text.subSequence(unicodeStart - nextDisX, unicodeEnd - nextDisX).toString())));
                nextDisX += 5;
            }
        }

        // s only supplies the loop bound. text is shorter by nextDisX, so index - nextDisX stays
        // inside it.
        String s = text.toString();

        // '\0' as the start value means the first character never completes an escape.
        char before = '\0', after;
        nextDisX = 0;
        for (int index = 0; index < s.length(); ++index) {
            after = text.charAt(index - nextDisX);
            switch (before) {
                case '\\':
                    // Only \t, \n, \r and \\ are translated. Other pairs such as \" are kept as
                    // two characters.
                    switch (after) {
                        // unescapeValue tab
                        case 't':
                            // The two-character sequence becomes one character, so later positions
                            // shift left by one more.
                            text.replace(index - nextDisX - 1, index - nextDisX + 1, "\t");
                            nextDisX++;
                            break;
                        // unescapeValue \n
                        case 'n':
                            text.replace(index - nextDisX - 1, index - nextDisX + 1, "\n");
                            nextDisX++;
                            break;
                        // unescapeValue \r
                        case 'r':
                            text.replace(index - nextDisX - 1, index - nextDisX + 1, "\r");
                            nextDisX++;
                            break;
                        // unescapeValue \\
                        case '\\':
                            text.replace(index - nextDisX - 1, index - nextDisX + 1, "\\");
                            nextDisX++;
                            break;
                    }
                    break;
            }

            // After a \\ pair, before is reset so the resulting backslash does not start a new
            // escape. "\\n" becomes a backslash and 'n', not a newline.
            if (before == '\\' && after == '\\') {
                before = 0;
            } else {
                before = after;
            }
        }

        return text.toString();
    }

    /**
     * Read an string  from the given inputStream
     *
     * @param inputStream    {@link java.io.InputStream} which the String will read from
     * @param charsetName     The charset of the string to read as
     * @param unescapeValue If the string is need to unescapeValue
     * @return the String read from the given inputStream
     * @throws IOException Some incoming error occurs
     */
    private String readStream(InputStream inputStream, final String charsetName, final boolean unescapeValue) throws IOException {
        // The whole stream is read before decoding, so multibyte characters split across reads
        // decode correctly.
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final int bufSize = 1024 * 8;
        final byte[] buf = new byte[bufSize];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        outputStream.flush();
        final String text = new String(outputStream.toByteArray(), charsetName);
        // The given inputStream is not closed here; the caller owns it.
        outputStream.close();
        return unescapeValue ? unescape(new StringBuilder(text)) : text;
    }


    /**
     * Parse unicode to char
     *
     * @param unicode the encoded string,such as "\\u1234"
     *                the unicode string must be 6 length!!!
     * @return the char the escape stands for
     */
    private static final char parseUnicodeChar(String unicode) {
        unicode = unicode.substring(2);
        return (char) Integer.parseInt(unicode, 16);
    }

    @Override
    public String render() {
        // Returns the text fixed at construction. No work is done per call.
        return text;
    }
}
