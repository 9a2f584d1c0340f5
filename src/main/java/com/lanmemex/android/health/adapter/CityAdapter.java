/*
 * Lists CityModel rows in a list view. setCities copies the input into an adapter-owned list and
 * notifies observers. getView recycles rows through a holder stored in the tag and sets the name
 * from each city's nested entity. Every row gets a CityClickListener that sends the city through
 * the package-visible handler.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    private List<CityModel> cities;
    /**
     * Read by CityClickListener in the same package when a row is clicked.
     */
    Handler handler;
    private Activity activity;

    public CityAdapter(Activity a,Handler handler, List<CityModel> l) {
        activity = a;
        this.handler=handler;
        // setCities creates the backing list and notifies observers; l must not be null, or addAll
        // throws.
        setCities(l);
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    public CityModel getCity(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityModel entity = getCity(position);
        if (entity == null) {
            return null;
        }
        View v = convertView;
        CityViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled one supplies its holder from the
        // tag.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.loc_item, null);
            holder = new CityViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.tvName);

            v.setTag(holder);
        } else {
            holder = (CityViewHolder) v.getTag();
        }

        // A missing nested entity or an empty name leaves the row's existing text in place.
        if (entity.getEntity() != null && !TextUtils.isEmpty(entity.getEntity().getName())) {
            holder.nameView.setText(entity.getEntity().getName());
        }



        // Rebinding with a new listener keeps the click tied to the city now displayed.
        v.setOnClickListener(new CityClickListener(this, entity));
        return v;
    }

    public void setCities(List<CityModel> l) {
        // The list is cleared and refilled on each call, so the adapter never shares the caller's
        // list.
        if (cities == null) {
            cities = new ArrayList<CityModel>();
        }
        cities.clear();
        cities.addAll(l);
        notifyDataSetChanged();
    }

    private static class CityViewHolder {
        private TextView nameView;
    }
}
