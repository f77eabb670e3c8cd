/*
 * ArrayAdapter lists the names in broucheritem; with no text view id given, that layout's root
 * must be a TextView.
 */
package draneza.android.frodelenterprise.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import draneza.android.frodelenterprise.R;

/**
 * A row per brochure name.
 */
public class BroucherAdapter extends ArrayAdapter<String> {

    public BroucherAdapter(Context context, String[] boname) {
        super(context, R.layout.broucheritem, boname);
    }
}
