/*
 * Feeds an AdapterView with operator rows using the country-row layout, where each row shows the
 * operator's name and a logo that Glide loads from getLogoImage. A null operator list counts as
 * empty. getItem returns null and getItemId returns 0, so an operator has to be looked up by
 * position in the caller's own list.
 */
package com.priralix.core.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralix.core.payment.entity.AltOperator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emgnologin.appv1.R;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
    Context context;
    List<AltOperator> operators;
    LayoutInflater inflater;

    public CustomAdapter(Context applicationContext, List<AltOperator> operators) {
        this.context = applicationContext;
        this.operators = operators;
        inflater = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        if (operators == null) return 0;
        else {
            return operators.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {

        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.custom_dialog_flag_country, null);
        ImageView icon = (ImageView) view.findViewById(R.id.img_country_flags);
        TextView names = (TextView) view.findViewById(R.id.txt_country_name);
        View viewLine=view.findViewById(R.id.view2);


        names.setText(operators.get(position).getName());

        Glide.with(context).load(operators.get(position).getLogoImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);

        // Only the last row hides its divider; with 3 operators that is position 2. INVISIBLE
        // keeps the line's space in the layout, where GONE would remove it.
        if(position==operators.size()-1) viewLine.setVisibility(View.INVISIBLE);

        return view;
    }
}
