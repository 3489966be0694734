package com.priralix.game.color.util;

import java.util.Random;

/**
 * Picks one of a palette of strong colours for the colour game's buttons.
 */
public class BetterColor {
    private static final String[] PALETTE = {"#E53935", "#D81B60", "#8E24AA", "#3949AB", "#1E88E5", "#00897B",
            "#43A047", "#F4511E", "#6D4C41", "#546E7A"};
    private static final Random RANDOM = new Random();

    public static String getColor() {
        return PALETTE[RANDOM.nextInt(PALETTE.length)];
    }
}
