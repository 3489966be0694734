/*
 * Backs a searchable country picker, where each row shows a country's name with its dial code and
 * a flag image that Glide loads from a URL built from the country code. Two list references are
 * kept: originResult stays the list given to the constructor, while displayedCountries is what the
 * RecyclerView shows and is swapped by setResult or by the filter. ItemFilter always matches
 * against originResult, so each new query starts from the full list rather than narrowing the
 * previous result. The chosen country is held apart from both lists and only moves through its
 * getter and setter.
 */
package com.priralix.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.priralix.core.payment.entity.CountryCommon;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emgnologin.appv1.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterFlagCountry extends RecyclerView.Adapter<AdapterFlagCountry.HolerCountry> implements Filterable {
    List<CountryCommon> displayedCountries;
    /**
     * Starts as an empty CountryCommon rather than null, so getCountryChoose returns an object
     * even before setCountryChoose is called.
     */
    CountryCommon selectedCountry = new CountryCommon();
    Context context;
    /**
     * Full list that every search scans; neither setResult nor the filter ever reassigns it.
     */
    private List<CountryCommon> originResult;
    private AdapterFlagCountry.ItemFilter mFilter = new AdapterFlagCountry.ItemFilter();
/**
 * Both fields start as the same list object, so until a filter or setResult assigns a new list,
 * the shown list and the searched list are one and the same.
 */
public AdapterFlagCountry(Context context, List<CountryCommon> result){
    this.displayedCountries = result;
    this.originResult = result;
    this.context=context;
}

    @Override
    public AdapterFlagCountry.HolerCountry onCreateViewHolder(ViewGroup parent, int position) {
        View render = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dialog_flag_country,null);
        return new HolerCountry(render);
    }

    @Override
    public void onBindViewHolder(HolerCountry holder, int position) {
        holder.countryName.setText(displayedCountries.get(position).getName()+"  "+displayedCountries.get(position).getDial_code());
        // The code is trimmed and lower-cased first, so a code of " US" requests the file us.gif.
        String urlFlag="http://www.geonames.org/flags/x/"+displayedCountries.get(position).getCode().trim().toLowerCase()+".gif";

        // DiskCacheStrategy.ALL keeps downloaded flags in Glide's disk cache, so rebinding a row
        // for the same country can be served without a new download.
        Glide.with(context).load(urlFlag).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.flagImage);
    }

    public CountryCommon getCountryChoose(){
        return selectedCountry;
    }
    public void setCountryChoose(CountryCommon countryCommon){
        this.selectedCountry=countryCommon;
    }



    public List<CountryCommon> getResult() {
        return displayedCountries;
    }

    /**
     * Replaces only what is shown; a later filter still searches the constructor's list, not this
     * one.
     */
    public void setResult(List<CountryCommon> result) {
        this.displayedCountries = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedCountries.size();
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so after filtering the same id can refer to a different country.
        return position;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    class HolerCountry extends RecyclerView.ViewHolder {
        TableRow selectRow;
        TextView countryName;
        ImageView flagImage;
        public HolerCountry(View itemView) {
            super(itemView);
            countryName = (TextView) itemView.findViewById(R.id.txt_country_name);
            flagImage = (ImageView) itemView.findViewById(R.id.img_country_flags);
            selectRow = (TableRow) itemView.findViewById(R.id.tb_select);

        }
    }

    /**
     * Runs the matching in performFiltering and hands the result to publishResults, which swaps
     * the displayed list.
     */
    class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // Keep the countries whose name, code or dial code contain the search string
            if (constraint != null && constraint.toString().length() > 0) {
                // Both the query and each field are lower-cased, so "fr" and "FR" match the same
                // countries.
                final String filterString = constraint.toString().toLowerCase();
                final List<CountryCommon> arraySearch = new ArrayList<>();
                int size = originResult.size();
                for (int i=0;i<size;i++) {
                    final CountryCommon value = originResult.get(i);
                    if (value.getName().toString().toLowerCase().contains(filterString) ||
                            value.getCode().toString().toLowerCase().contains(filterString)
                            ||value.getDial_code().toString().toLowerCase().contains(filterString)) {
                        arraySearch.add(value);
                    }
                }

                results.count = arraySearch.size();
                results.values = arraySearch;
            } else {
                // add all objects
                synchronized (this) {
                    // An empty or null query publishes originResult itself, restoring the full
                    // list.
                    results.values = originResult;
                    results.count = originResult.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering stores a List<CountryCommon> in values on
            // both branches.
            displayedCountries = (List<CountryCommon>) results.values;
            notifyDataSetChanged();
        }

    }
}
