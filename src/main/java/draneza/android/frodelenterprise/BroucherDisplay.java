package draneza.android.frodelenterprise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

/**
 * Shows one brochure: its name (the extra "proname") as the title and the page at its link (the
 * extra "broucher").
 */
public class BroucherDisplay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broucher_display);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("proname"));
        ((WebView) findViewById(R.id.brouchercontent)).loadUrl(getIntent().getStringExtra("broucher"));
    }
}
