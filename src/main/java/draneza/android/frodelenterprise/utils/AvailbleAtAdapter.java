/*
 * A ListView adapter: getCount and getItem read only shopname, while getView fills a recycled or
 * freshly inflated availableatitem row from the same index of all four arrays.
 */
package draneza.android.frodelenterprise.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import draneza.android.frodelenterprise.R;

/**
 * A row per shop: its name, contact person, mobile number and address. The arrays are parallel,
 * and shopname sets the count.
 */
public class AvailbleAtAdapter extends BaseAdapter {

    private Context context;
    private String[] shopname, name, mobileno, address;

    public AvailbleAtAdapter(Context context, String[] shopname, String[] name, String[] mobileno, String[] address,
                             String[] lattitude, String[] longitude) {
        this.context = context;
        this.shopname = shopname;
        this.name = name;
        this.mobileno = mobileno;
        this.address = address;
    }

    @Override
    public int getCount() {
        // If name, mobileno or address is shorter than shopname, getView throws for the positions
        // past its end.
        return shopname.length;
    }

    @Override
    public Object getItem(int position) {
        return shopname[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and all four texts are overwritten, so no earlier
        // shop's text survives; a new row is inflated without attaching, because the list adds it
        // itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.availableatitem, parent, false);
        ((TextView) row.findViewById(R.id.shopname)).setText(shopname[position]);
        ((TextView) row.findViewById(R.id.name)).setText(name[position]);
        ((TextView) row.findViewById(R.id.mobileno)).setText(mobileno[position]);
        ((TextView) row.findViewById(R.id.address)).setText(address[position]);
        return row;
    }
}
