/*
 * Plain holder of seven string values, one per mini game named by its field, with a getter and a
 * setter for each and no other logic.
 */
package com.priralix.core.game.entity;

/**
 * Values are null until set and are kept as text, so a caller that needs a number must parse them.
 */
public class GameMiniConfig {
    /**
     * Field names are upper case and are used unchanged in the accessor names, for example
     * getGAME_POINT_MINES_SWEPPER.
     */
    private String GAME_POINT_MINES_SWEPPER;
    private String GAME_POINT_BLOCKER;
    private String GAME_POINT_2048;
    private String GAME_POINT_MEMORY;
    private String GAME_POINT_SLIDER;
    private String GAME_POINT_COLOR_PHUN;
    private String GAME_POINT_MARBLES;

    public String getGAME_POINT_MINES_SWEPPER() {
        return GAME_POINT_MINES_SWEPPER;
    }

    public void setGAME_POINT_MINES_SWEPPER(String GAME_POINT_MINES_SWEPPER) {
        this.GAME_POINT_MINES_SWEPPER = GAME_POINT_MINES_SWEPPER;
    }

    public String getGAME_POINT_BLOCKER() {
        return GAME_POINT_BLOCKER;
    }

    public void setGAME_POINT_BLOCKER(String GAME_POINT_BLOCKER) {
        this.GAME_POINT_BLOCKER = GAME_POINT_BLOCKER;
    }

    public String getGAME_POINT_2048() {
        return GAME_POINT_2048;
    }

    public void setGAME_POINT_2048(String GAME_POINT_2048) {
        this.GAME_POINT_2048 = GAME_POINT_2048;
    }

    public String getGAME_POINT_MEMORY() {
        return GAME_POINT_MEMORY;
    }

    public void setGAME_POINT_MEMORY(String GAME_POINT_MEMORY) {
        this.GAME_POINT_MEMORY = GAME_POINT_MEMORY;
    }

    public String getGAME_POINT_SLIDER() {
        return GAME_POINT_SLIDER;
    }

    public void setGAME_POINT_SLIDER(String GAME_POINT_SLIDER) {
        this.GAME_POINT_SLIDER = GAME_POINT_SLIDER;
    }

    public String getGAME_POINT_COLOR_PHUN() {
        return GAME_POINT_COLOR_PHUN;
    }

    public void setGAME_POINT_COLOR_PHUN(String GAME_POINT_COLOR_PHUN) {
        this.GAME_POINT_COLOR_PHUN = GAME_POINT_COLOR_PHUN;
    }

    public String getGAME_POINT_MARBLES() {
        return GAME_POINT_MARBLES;
    }

    public void setGAME_POINT_MARBLES(String GAME_POINT_MARBLES) {
        this.GAME_POINT_MARBLES = GAME_POINT_MARBLES;
    }
}
