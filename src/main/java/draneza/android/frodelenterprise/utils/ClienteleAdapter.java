package draneza.android.frodelenterprise.utils;

import android.content.Context;

/**
 * A row per client: its name and its image, as ProductAdapter shows them.
 */
public class ClienteleAdapter extends ProductAdapter {

    public ClienteleAdapter(Context context, String[] clname, String[] climg) {
        super(context, clname, climg);
    }
}
