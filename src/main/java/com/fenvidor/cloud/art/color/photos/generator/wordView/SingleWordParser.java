/*
 * Splits text into words on newlines and optional extra separator characters. It trims each piece
 * and keeps only pieces 1 to MAX_WORD_LENGTH characters long.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.annotation.SuppressLint;

import java.util.ArrayList;

public class SingleWordParser {
    public static int MAX_WORD_LENGTH = 30;
    public static String SEPARATOR = "\n";

    public static ArrayList<String> parse(String textToParse) {
        return parse(textToParse, null);
    }

    @SuppressLint({"NewApi"})
    public static ArrayList<String> parse(String textToParse, String extraSeparator) {
        ArrayList<String> words = new ArrayList<>();
        // The extra separator goes inside a regex character class, so each of its characters
        // splits on its own. For example, "," turns "a, b\nc" into a, b and c.
        String regularExpressionToSplit = "[" + SEPARATOR + (extraSeparator == null || extraSeparator.isEmpty() ? "" : extraSeparator) + "]";
        for (String word : textToParse.split(regularExpressionToSplit)) {
            word = word.trim();
            // Blank pieces and pieces longer than 30 characters are dropped whole, not truncated.
            if (word.length() > 0 && word.length() <= MAX_WORD_LENGTH) {
                words.add(word);
            }
        }
        return words;
    }
}
