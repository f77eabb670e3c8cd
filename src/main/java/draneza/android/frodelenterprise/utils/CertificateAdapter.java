package draneza.android.frodelenterprise.utils;

import android.content.Context;

/**
 * A row per certificate: its name and its image, as ProductAdapter shows them.
 */
public class CertificateAdapter extends ProductAdapter {

    public CertificateAdapter(Context context, String[] cename, String[] ceimg) {
        super(context, cename, ceimg);
    }
}
