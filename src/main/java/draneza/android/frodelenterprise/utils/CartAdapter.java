package draneza.android.frodelenterprise.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import draneza.android.frodelenterprise.R;

/**
 * The cart's rows over parallel arrays. The arrays hold one slot more than the cart has rows, for
 * the "continue shopping" footer, and proname's length is the count. CartActivity binds the rows in
 * its own getView; this one only inflates the row layout.
 */
public class CartAdapter extends BaseAdapter {

    private Context context;
    private String[] proname;

    public CartAdapter(Context context, String[] proname, String[] quantity, String[] image, String[] orderType,
                       String[] weight, String[] price) {
        this.context = context;
        this.proname = proname;
    }

    @Override
    public int getCount() {
        return proname.length;
    }

    @Override
    public Object getItem(int position) {
        return proname[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cartlayout, parent, false);
    }
}
