/*
 * Supplies words in list order with a font, size, color and rotation from pluggable providers, and
 * tracks which words are still worth trying. setWords must be called first to load the list and
 * reset all state. Each getNextWord is followed by setWasPlaced, so a word that fails three times
 * in a row is dropped. Drawing ends when none remain or, without aggressive search, after one
 * pass.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import java.util.ArrayList;
import java.util.HashMap;

public class WordProvider {
    /**
     * A success resets the count, so only consecutive failures lead to removal.
     */
    private static int MAX_TIMES_NOT_PLACED = 3;
    protected IColorProvider colorProvider;
    protected IFontProvider fontProvider;
    /**
     * Keys are the words still eligible; an empty map means there is nothing left to draw.
     */
    protected HashMap<String, Integer> notPlacedCounts = new HashMap<>();
    protected int position = 0;
    protected ISizeProvider sizeProvider;
    protected IRotationProvider rotationProvider;
    /**
     * Only feeds printDebug statistics.
     */
    protected HashMap<String, Integer> triedCounts = new HashMap<>();
    protected ArrayList<String> words = new ArrayList<>();
    /**
     * Set once position passes the end of the list, marking that one full pass has been made.
     */
    protected boolean wrapped = false;

    public WordProvider(IColorProvider colorProvider, IFontProvider fontProvider, ISizeProvider sizeProvider, IRotationProvider rotationProvider) {
        this.colorProvider = colorProvider;
        this.fontProvider = fontProvider;
        this.sizeProvider = sizeProvider;
        this.rotationProvider = rotationProvider;
    }

    private void incPos() {
        this.position++;
        if (this.position >= this.words.size()) {
            this.position = 0;
            this.wrapped = true;
        }
    }

    public Word getNextWord(boolean agressiveSearch) {
        if (this.notPlacedCounts.size() == 0) {
            return null;
        }
        // Non-aggressive mode stops after a single pass. Aggressive mode keeps cycling, and since
        // placed words stay eligible, it stops only when every word has failed three times in a
        // row.
        if (!agressiveSearch && this.wrapped) {
            return null;
        }
        String next = this.words.get(this.position);
        // Skips dropped words. This terminates because every remaining key came from the words
        // list.
        while (!this.notPlacedCounts.containsKey(next)) {
            incPos();
            next = this.words.get(this.position);
        }
        if (next == null) {
            return null;
        }
        // Advanced before returning so the following call starts after this word.
        incPos();
        if (this.triedCounts.containsKey(next)) {
            this.triedCounts.put(next, triedCounts.get(next) + 1);
        } else {
            this.triedCounts.put(next, 1);
        }
        // The font is chosen first because the color provider receives it with the word.
        FontDetails font = this.fontProvider.getFont();
        return new Word(next, font, sizeProvider.getSize(), this.colorProvider.getColor(next, font), this.rotationProvider.getAngle(next));
    }

    public void printDebug() {
        System.out.println("All words count: " + this.words.size());
        System.out.println("Tried to place words:");
        int overallCount = 0;
        for (String key : this.triedCounts.keySet()) {
            int count = this.triedCounts.get(key);
            System.out.println("\"" + key + "\"\t- " + count);
            overallCount += count;
        }
        System.out.println("Overall tried to place count: " + overallCount);
    }

    public void setWasPlaced(Word word, boolean placedSuccessfully) {
        // The word must still be a key, which holds right after getNextWord returned it. Example:
        // fail, fail gives 2; a success gives 0; three fails in a row gives 3 and removes it.
        int notPlacedCount = this.notPlacedCounts.get(word.getWord());
        int newCount = placedSuccessfully ? 0 : notPlacedCount + 1;
        this.notPlacedCounts.put(word.getWord(), newCount);
        if (newCount == MAX_TIMES_NOT_PLACED) {
            this.notPlacedCounts.remove(word.getWord());
        }
    }

    /**
     * Resets position, counters and the pass flag, then loads a copy of the list. Duplicate words
     * share one counter. With an empty list the next getNextWord returns null at once.
     */
    public void setWords(ArrayList<String> wordsOriginal) {
        this.words.clear();
        this.colorProvider.init();
        this.notPlacedCounts.clear();
        this.triedCounts.clear();
        this.position = 0;
        this.wrapped = false;
        this.words.addAll(wordsOriginal);
        // The size provider is initialized with the word count after the words are copied in.
        this.sizeProvider.init(this.words.size());
        for (String word : this.words) {
            this.notPlacedCounts.put(word, 0);
        }
    }
}
