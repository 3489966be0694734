package com.priralix.game.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Random;

/**
 * A 4x4 sliding puzzle. The tile order lists the tile of each cell, row by row; 0 is the blank
 * and 1..15 in order with the blank last is solved. A tap on a tile beside the blank slides it.
 */
public class GameBoardView extends View {
    public static final int SIZE = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private LinkedList<Integer> order;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The order to show; null means a fresh shuffle. */
    @SuppressWarnings("unchecked")
    public void setTileOrder(LinkedList order) {
        this.order = order;
    }

    public LinkedList getTileOrder() {
        return order;
    }

    /** Shows the tiles, shuffling first when there is no order. */
    public void fillTiles() {
        if (order == null) order = shuffled();
        invalidate();
    }

    /** The solved board moved by random legal slides, so that it can always be solved again. */
    private LinkedList<Integer> shuffled() {
        LinkedList<Integer> tiles = new LinkedList<>();
        for (int i = 1; i < SIZE * SIZE; i++) tiles.add(i);
        tiles.add(0);
        order = tiles;
        for (int moves = 0; moves < 200 || isSolved(); moves++) {
            int blank = order.indexOf(0);
            int[] steps = {-SIZE, SIZE, -1, 1};
            int next = blank + steps[random.nextInt(4)];
            if (isNeighbour(blank, next)) swap(blank, next);
        }
        return tiles;
    }

    private static boolean isNeighbour(int a, int b) {
        if (b < 0 || b >= SIZE * SIZE) return false;
        return Math.abs(a - b) == SIZE || (Math.abs(a - b) == 1 && a / SIZE == b / SIZE);
    }

    private void swap(int a, int b) {
        Integer tile = order.get(a);
        order.set(a, order.get(b));
        order.set(b, tile);
    }

    public boolean isSolved() {
        for (int i = 0; i < SIZE * SIZE - 1; i++) if (order.get(i) != i + 1) return false;
        return true;
    }

    /** Slides the tile of the cell into the blank when they are neighbours. */
    public void slide(int cell) {
        int blank = order.indexOf(0);
        if (!isNeighbour(cell, blank)) return;
        swap(cell, blank);
        invalidate();
        if (isSolved()) Toast.makeText(getContext(), "Solved! Well done.", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (order == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = Math.min(getWidth(), getHeight()) / (float) SIZE;
            int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
            if (row < SIZE && column < SIZE) slide(row * SIZE + column);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (order == null) return;
        float cell = Math.min(getWidth(), getHeight()) / (float) SIZE;
        paint.setTextSize(cell / 2.5f);
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) == 0) continue;
            float left = (i % SIZE) * cell, top = (i / SIZE) * cell;
            paint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawRect(left + 2, top + 2, left + cell - 2, top + cell - 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(order.get(i)), left + cell / 2, top + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
