package com.gardabex.common.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TextUtil {

    /**
     * Parses "{key=value}" groups from the text into a map.
     */
    public static Map<String, String> parseParams(String text) {
        Map<String, String> result = new HashMap<String, String>();
        if (text == null || "".equals(text.trim())) {
            return result;
        }
        text = text.trim();
        while (true) {
            int begin = text.indexOf('{');
            if (begin < 0) {
                break;
            }
            int end = text.indexOf('}', begin);
            if (end <= 0) {
                break;
            }

            String t2 = text.substring(begin + 1, end);
            if (t2 != null && t2.indexOf("=") > 0) {
                int pos = t2.indexOf("=");
                String k = t2.substring(0, pos).trim();
                String v = t2.substring(pos + 1).trim();
                result.put(k, v);
            }
            // Continues after the consumed '}' so that the next group is found.
            text = text.substring(end + 1);
        }
        return result;
    }

    /**
     * Null or empty input gives "". Example: {"a","b"} with "," gives "a,b".
     */
    public static String join(String[] value, String splitor) {
        StringBuilder sb = new StringBuilder();
        if (value != null && value.length > 0) {
            for (int i = 0, lenged = value.length; i < lenged; i++) {
                if (i > 0) {
                    sb.append(splitor);
                }
                sb.append(value[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Example: " a, b ," with ',' and trim gives "a", "b", "". A trailing separator leaves an
     * empty last piece. A null value gives an empty array, and "" gives one empty piece.
     */
    public static String[] slice(String value, String splitor, boolean trim) {
        List<String> list = new ArrayList<String>();
        if (value != null) {
            if (trim) {
                value = (value == null) ? "" : value.trim();
            }
            int posi = -1;
            while ((posi = value.indexOf(splitor)) >= 0) {
                String temp = value.substring(0, posi);
                if (trim) {
                    temp = temp.trim();
                }
                list.add(temp);
                // Skips the whole separator past the match.
                value = value.substring(posi + splitor.length());
            }
            if (trim) {
                value = value.trim();
            }
            list.add(value);
        }
        return list.toArray(new String[0]);
    }

    /**
     * Right pads a String with the given character up to <code>size</code>.
     *
     * @return the padded String, the original String if no padding is necessary,
     *  <code>null</code> if null String input
     */
    public static String rightPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Example: rightPad("7", 3, '0') gives "700".
        return str.concat(padding(pads, padChar));
    }

    /**
     * Left pads a String with the given character up to <code>size</code>.
     *
     * @return the padded String, the original String if no padding is necessary,
     *  <code>null</code> if null String input
     */
    public static String leftPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Example: leftPad("7", 3, '0') gives "007".
        return padding(pads, padChar).concat(str);
    }

    /**
     * Returns a String of <code>repeat</code> copies of <code>padChar</code>.
     *
     * @throws IndexOutOfBoundsException if <code>repeat &lt; 0</code>
     */
    private static String padding(int repeat, char padChar) throws IndexOutOfBoundsException {
        if (repeat < 0) {
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + repeat);
        }
        final char[] buf = new char[repeat];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = padChar;
        }
        return new String(buf);
    }
}
