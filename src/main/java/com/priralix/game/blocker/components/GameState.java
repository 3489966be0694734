package com.priralix.game.blocker.components;

import java.util.Random;

/**
 * The blocker game: four-cell pieces fall on a 10x20 well. A piece moves left and right,
 * rotates and drops, but never through a wall or another piece; a piece that can fall no
 * further locks, full rows clear and score, and every levelUpLines cleared rows raise the level,
 * which makes the pieces fall faster. A piece that cannot enter the well ends the game.
 * The game in play is kept here, so that leaving the screen does not lose it.
 */
public class GameState {
    public static final int COLUMNS = 10, ROWS = 20;
    private static final int[][][] PIECES = {
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}}, // I
            {{0, 0}, {0, 1}, {1, 0}, {1, 1}}, // O
            {{0, 0}, {0, 1}, {0, 2}, {1, 1}}, // T
            {{0, 1}, {0, 2}, {1, 0}, {1, 1}}, // S
            {{0, 0}, {0, 1}, {1, 1}, {1, 2}}, // Z
            {{0, 0}, {0, 1}, {0, 2}, {1, 0}}, // L
            {{0, 0}, {0, 1}, {0, 2}, {1, 2}}, // J
    };
    private static final int[] ROW_POINTS = {0, 40, 100, 300, 1200};
    private static GameState current;

    private final Random random = new Random();
    private final int startLevel, levelUpLines;
    public final int[][] well = new int[ROWS][COLUMNS];
    private int[][] piece;
    private int pieceColour, pieceRow, pieceColumn;
    private int score, level, lines;
    private boolean finished;

    private GameState(int startLevel, int levelUpLines) {
        this.startLevel = level = startLevel;
        this.levelUpLines = levelUpLines;
    }

    /** True when there is no game to resume. */
    public static boolean isFinished() {
        return current == null || current.finished;
    }

    public static GameState newGame(int startLevel, int levelUpLines) {
        current = new GameState(startLevel, levelUpLines);
        current.spawn();
        return current;
    }

    /** The game left unfinished, or null. */
    public static GameState resume() {
        return isFinished() ? null : current;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getLines() {
        return lines;
    }

    public boolean finished() {
        return finished;
    }

    /** How long a piece waits before it falls one row: shorter at higher levels. */
    public long stepMillis() {
        return Math.max(100, 800 - 70L * level);
    }

    /** The colour of a cell of the well with the falling piece drawn in, 0 when empty. */
    public int cell(int row, int column) {
        if (piece != null) {
            for (int[] part : piece) if (pieceRow + part[0] == row && pieceColumn + part[1] == column) return pieceColour;
        }
        return well[row][column];
    }

    private boolean fits(int[][] shape, int row, int column) {
        for (int[] part : shape) {
            int r = row + part[0], c = column + part[1];
            if (c < 0 || c >= COLUMNS || r >= ROWS || (r >= 0 && well[r][c] != 0)) return false;
        }
        return true;
    }

    private void spawn() {
        int type = random.nextInt(PIECES.length);
        piece = PIECES[type];
        pieceColour = type + 1;
        pieceRow = 0;
        pieceColumn = COLUMNS / 2 - 2;
        if (!fits(piece, pieceRow, pieceColumn)) {
            finished = true;
            piece = null;
        }
    }

    public boolean move(int columns) {
        if (finished || !fits(piece, pieceRow, pieceColumn + columns)) return false;
        pieceColumn += columns;
        return true;
    }

    /** Turns the piece a quarter clockwise when it fits. */
    public boolean rotate() {
        if (finished) return false;
        int[][] turned = new int[4][];
        int height = 0;
        for (int[] part : piece) height = Math.max(height, part[0]);
        for (int i = 0; i < 4; i++) turned[i] = new int[]{piece[i][1], height - piece[i][0]};
        if (!fits(turned, pieceRow, pieceColumn)) return false;
        piece = turned;
        return true;
    }

    /** Lets the piece fall one row, or locks it where it is and brings the next one. */
    public void step() {
        if (finished) return;
        if (fits(piece, pieceRow + 1, pieceColumn)) {
            pieceRow++;
            return;
        }
        for (int[] part : piece) {
            if (pieceRow + part[0] < 0) {
                finished = true;
                return;
            }
            well[pieceRow + part[0]][pieceColumn + part[1]] = pieceColour;
        }
        clearRows();
        spawn();
    }

    public void drop() {
        if (finished) return;
        while (fits(piece, pieceRow + 1, pieceColumn)) pieceRow++;
        step();
    }

    private void clearRows() {
        int cleared = 0;
        for (int row = ROWS - 1; row >= 0; row--) {
            boolean full = true;
            for (int c = 0; c < COLUMNS; c++) full &= well[row][c] != 0;
            if (!full) continue;
            for (int r = row; r > 0; r--) well[r] = well[r - 1].clone();
            well[0] = new int[COLUMNS];
            cleared++;
            row++;
        }
        score += ROW_POINTS[cleared] * (level + 1);
        lines += cleared;
        level = startLevel + lines / levelUpLines;
    }
}
