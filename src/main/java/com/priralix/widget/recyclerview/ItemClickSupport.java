/*
 * Stores itself in the RecyclerView's tag under R.id.item_click_support, and addTo checks that tag
 * first, so repeated calls on one list return the same instance instead of stacking listeners. The
 * single onClickListener is set on each child as it attaches and maps the clicked view to its
 * adapter position at click time, so positions stay right after inserts and moves.
 */
package com.priralix.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.emgnologin.appv1.R;

/**
 * Item clicks for a RecyclerView. It listens to each child as it is attached, so it keeps working
 * when the RecyclerView gets a new adapter.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // A child leaving the adapter reports NO_POSITION and its click is dropped, as is any
            // click before a listener is set.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This replaces any click listener the row set itself.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
