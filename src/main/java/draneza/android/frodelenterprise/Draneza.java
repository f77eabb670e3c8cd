/*
 * Serves as the app's home menu: onCreate switches to full screen, looks up nine LinearLayout
 * tiles and gives each one a click listener. Seven tiles start a named activity of this package,
 * and the rate and share tiles call rateus and shareapp. Both of those build store links from
 * appPackageName, which onCreate sets before any tile can be tapped. The back key is routed
 * through doExit, which asks for confirmation before the activity finishes.
 */
package draneza.android.frodelenterprise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class Draneza extends Activity{
    /**
     * Tile views found in onCreate; each acts as a button once its listener is attached.
     */
    LinearLayout shareuslayout,rateuslayout,enquirylayout,broucherlayout,clientelelayout,certificatelayout,contactuslayout,aboutuslayout,productlayout;
    /**
     * Set in onCreate to this app's package name; shareapp and rateus append it as the store's id
     * parameter.
     */
    public String appPackageName = null;



   @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before the content view is set, so the layout is drawn
        // without the status bar from the start.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_draneza);
       productlayout = (LinearLayout) findViewById(R.id.productlayout);
       aboutuslayout = (LinearLayout) findViewById(R.id.aboutuslayout);
       contactuslayout = (LinearLayout) findViewById(R.id.contactuslayout);
       certificatelayout = (LinearLayout) findViewById(R.id.certificatelayout);
       clientelelayout = (LinearLayout) findViewById(R.id.clientelelayout);
       broucherlayout = (LinearLayout) findViewById(R.id.broucherlayout);
       enquirylayout = (LinearLayout) findViewById(R.id.enquirylayout);
       rateuslayout = (LinearLayout) findViewById(R.id.rateuslayout);
       shareuslayout = (LinearLayout) findViewById(R.id.shareuslayout);


       appPackageName = getApplicationContext().getPackageName();

       // Each navigation tile uses an explicit Intent naming its target class, so only that
       // activity of this package receives it, and it opens on top of this screen.
       productlayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), Category.class);
               startActivity(i);
           }
       });

       aboutuslayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), AboutUs.class);
               startActivity(i);
           }
       });

       contactuslayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), ContactUs.class);
               startActivity(i);
           }
       });

       certificatelayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), Certificate.class);
               startActivity(i);
           }
       });

       clientelelayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), Clientele.class);
               startActivity(i);
           }
       });

       broucherlayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), Broucher.class);
               startActivity(i);
           }
       });

       enquirylayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(getApplicationContext(), EnquiryForm2.class);
               startActivity(i);
           }
       });

       rateuslayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // The rate tile hands off to rateus, which picks the store app or the web page.
                rateus();
           }
       });

       shareuslayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              // The share tile hands off to shareapp, which lets the user choose the app to share
              // with.
              shareapp();
           }
       });
    }

    /**
     * Sends the store link as plain text through a chooser titled with the app name, so the user
     * picks the receiving app each time.
     */
    public void shareapp(){
        // A web link opens for any recipient, while the market: link below needs a store app to
        // handle it, and falls back to this web link without one.
        String link = "https://play.google.com/store/apps/details?id="+ appPackageName;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
    }

    /**
     * Tries the market: scheme first, which only an installed store app can handle.
     */
    public void rateus(){
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task rather than inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    public void onBackPressed() {
       // Back does not finish the activity directly; the confirmation dialog decides.
       doExit();
    }

    /**
     * Builds and shows a Yes/No dialog with the launcher icon. Only Yes reaches finish(), while No
     * passes a null listener and so just dismisses the dialog.
     */
    private void doExit()
    {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent i = getIntent();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Only this activity is finished here.
                finish();

            }
        });

        alertbox.setNegativeButton("No", null);
        alertbox.setIcon(R.mipmap.ic_launcher);
        alertbox.setTitle("Draneza Enterprise");
        alertbox.setMessage("Do you want to exit");
        alertbox.show();
    }
}
