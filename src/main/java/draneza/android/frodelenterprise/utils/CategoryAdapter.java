package draneza.android.frodelenterprise.utils;

import android.content.Context;

/**
 * A row per category: its name and its image, as ProductAdapter shows them.
 */
public class CategoryAdapter extends ProductAdapter {

    public CategoryAdapter(Context context, String[] catname, String[] cimg) {
        super(context, catname, cimg);
    }
}
