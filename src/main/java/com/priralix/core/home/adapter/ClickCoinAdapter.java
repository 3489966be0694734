/*
 * Supplies a spinner's rows from a list of strings. The closed spinner shows a plain, centered,
 * black text view, and each drop-down row is inflated from a layout. Tapping that row's text
 * reports the row's position to the OnClickCoin listener. The listener must be set through
 * setOnClickCoin before any drop-down row is tapped.
 */
package com.priralix.core.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class ClickCoinAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private ArrayList<String> list;
    private OnClickCoin onClickCoin;

    public void setOnClickCoin(OnClickCoin onClickCoin) {
        this.onClickCoin = onClickCoin;
    }

    public ClickCoinAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds a new TextView on every call and ignores the recycled view. The padding of 16 is in
     * pixels and the text size of 16 is in scaled pixels.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(16, 16, 16, 16);
        textView.setTextSize(16);
        textView.setText(list.get(i));
        textView.setTextColor(Color.parseColor("#000000"));

        return textView;
    }

    /**
     * Each drop-down row is inflated anew. i is final so the click handler can capture this row's
     * position.
     */
    @Override
    public View getDropDownView(final int i, View view, ViewGroup viewGroup) {
        View rowView = View.inflate(context, R.layout.item_click_coin, null);

        TextView textView = (TextView) rowView.findViewById(R.id.tvContent);
        textView.setText(list.get(i));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCoin.clickCoinHistory(i);
            }
        });

        return rowView;
    }
}
