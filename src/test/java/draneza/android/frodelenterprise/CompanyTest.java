/*
 * Tests for the company screens: the home menu's share, rate and exit actions, about, contact,
 * store locator, brochures, certificates and clientele, all run against the backend data.
 * backend() keeps a deep copy of the first "aboutus" entry so the video check compares with values
 * read before any test edits. loaded() opens a screen and waits for its progress dialog to close,
 * and viewed() takes the next started intent and checks it is ACTION_VIEW. Tests that blank or
 * remove fields rely on the @After restore to give later tests the full data.
 */
package draneza.android.frodelenterprise;

import static draneza.android.frodelenterprise.CatalogueTest.list;
import static draneza.android.frodelenterprise.CatalogueTest.row;
import static draneza.android.frodelenterprise.CatalogueTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    static Backend backend;
    static JsonObject about;

    @BeforeClass
    public static void backend() throws Exception {
        backend = Screens.backend();
        // deepCopy keeps this expected entry unchanged when a test later blanks "video" in the
        // live data.
        about = backend.data.getAsJsonArray("aboutus").get(0).getAsJsonObject().deepCopy();
    }

    @After
    public void restoreData() {
        Screens.restore();
    }

    static <T extends Activity> T loaded(Class<T> screen) {
        T activity = Screens.open(screen);
        // ShadowAlertDialog.getLatestDialog is the last dialog shown anywhere, so this relies on
        // the screen just opened showing a progress dialog.
        Screens.until(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        return activity;
    }

    static Intent viewed(Activity from) {
        // getNextStartedActivity takes intents off a queue in order, so each call matches one
        // click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void homeMenuSharesRatesAndAsksBeforeExit() throws Exception {
        Activity home = Screens.launch();
        home.findViewById(R.id.shareuslayout).performClick();
        // Sharing wraps the real share intent in a chooser, under EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app's store page URL, built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=draneza.android.frodelenterprise",
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.rateuslayout).performClick();
        // With no activity checks, the first rate click records the market URI as is.
        assertEquals(Uri.parse("market://details?id=draneza.android.frodelenterprise"), viewed(home).getData());
        // without a store app the store's web page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        home.findViewById(R.id.rateuslayout).performClick();
        assertEquals(web.getData(), viewed(home).getData());

        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit", shadowOf(ask).getMessage().toString());
        // The negative button must only close the dialog and leave the activity running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.until(() -> !ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The positive button must finish the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(home::isFinishing);
    }

    @Test
    public void aboutUsShowsTheProfileAndOpensTheVideo() {
        AboutUs aboutUs = loaded(AboutUs.class);
        WebView profile = aboutUs.findViewById(R.id.aboutustext);
        // The profile HTML is loaded into a WebView, so the loaded data is searched for a phrase.
        assertTrue(shadowOf(profile).getLastLoadData().data.contains("We supply floor tiles"));
        View video = aboutUs.findViewById(R.id.videolayout);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        // The video tile opens exactly the URL in the about entry's "video" field.
        assertEquals(Uri.parse(about.get("video").getAsString()), viewed(aboutUs).getData());
    }

    @Test
    public void contactUsShowsTheFilledFieldsAndOpensDirectionsLinksAndSkype() {
        ContactUs contactUs = loaded(ContactUs.class);
        assertEquals("Mr. Joseph Mathew", text(contactUs, R.id.contactperson).getText().toString());
        assertEquals("support@draneza.example", text(contactUs, R.id.emailvalue2).getText().toString());
        assertEquals("+91 98470 00200", text(contactUs, R.id.mobilevalue2).getText().toString());
        assertEquals("+1 555 555 0100", text(contactUs, R.id.whatsappno).getText().toString());
        // With the default data, every view in the first set must be VISIBLE and every view in the
        // second set GONE.
        int[] shown = {R.id.contactperson, R.id.address, R.id.emailvalue1, R.id.emailvalue2, R.id.telephone,
                R.id.telephonevalue1, R.id.mobilevalue1, R.id.mobilevalue2, R.id.whatsapplayout, R.id.website,
                R.id.follow, R.id.facebook, R.id.skype, R.id.linkedin};
        int[] hidden = {R.id.telephonevalue2, R.id.telefax, R.id.telefaxvalue, R.id.twitter, R.id.googleplus};
        for (int id : shown) assertEquals(View.VISIBLE, contactUs.findViewById(id).getVisibility());
        for (int id : hidden) assertEquals(View.GONE, contactUs.findViewById(id).getVisibility());

        View address = contactUs.findViewById(R.id.address);
        assertTrue(address.isClickable());
        address.performClick();
        // The address is clickable because the contact entry holds coordinates; the click builds a
        // directions URI from latitude, longitude and name.
        Intent directions = viewed(contactUs);
        assertEquals("http://maps.google.com/maps?daddr=9.981600,76.299900 (Draneza Enterprise)",
                directions.getData().toString());
        // The directions intent is pinned to the maps app package, not left to a chooser.
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());

        contactUs.findViewById(R.id.facebook).performClick();
        assertEquals(Uri.parse("https://facebook.example/draneza"), viewed(contactUs).getData());
        contactUs.findViewById(R.id.linkedin).performClick();
        assertEquals(Uri.parse("https://linkedin.example/draneza"), viewed(contactUs).getData());
        contactUs.findViewById(R.id.whatsappno).performClick();
        // The messaging link uses the number with "+" and spaces stripped: "+1 555 555 0100"
        // becomes 15555550100, and the text parameter is left empty.
        assertEquals("https://api.whatsapp.com/send?phone=15555550100&text=", viewed(contactUs).getData().toString());
        contactUs.findViewById(R.id.skype).performClick();
        // The Skype entry shows an alert with the id instead of starting an intent.
        assertEquals("Skype Id : draneza.sales",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emptyContactFieldsAndAMissingVideoAreHiddenAndDirectionsNeedCoordinates() {
        // Blanks seven fields of the first contact entry; restore() puts them back after the test.
        for (String key : new String[]{"email", "email1", "mobile1", "fb", "skype", "linkedin", "long1"}) {
            backend.data.getAsJsonArray("contactus").get(0).getAsJsonObject().addProperty(key, "");
        }
        ContactUs contactUs = loaded(ContactUs.class);
        for (int id : new int[]{R.id.email, R.id.emailvalue1, R.id.emailvalue2, R.id.mobilevalue2, R.id.follow, R.id.followlayout}) {
            // With both emails blank, the label and both values go; with mobile1 blank,
            // mobilevalue2 goes; with every social link blank, the whole follow section goes.
            assertEquals(View.GONE, contactUs.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, contactUs.findViewById(R.id.mobilevalue1).getVisibility());
        assertEquals(View.VISIBLE, contactUs.findViewById(R.id.address).getVisibility());
        // A blank long1 leaves the address text shown but not clickable, so no directions intent
        // can start without coordinates.
        assertFalse(contactUs.findViewById(R.id.address).isClickable());

        backend.data.getAsJsonArray("aboutus").get(0).getAsJsonObject().addProperty("video", "");
        AboutUs aboutUs = loaded(AboutUs.class);
        // A blank video field hides the video tile.
        assertEquals(View.GONE, aboutUs.findViewById(R.id.videolayout).getVisibility());
    }

    @Test
    public void storeLocatorListsAllShopsThenTheChosenStatesCitysShops() {
        AvailableAt locator = loaded(AvailableAt.class);
        AdapterView<?> shops = list(locator, R.id.listview);
        // Before any filter is chosen, all five shops are listed.
        assertEquals(5, shops.getAdapter().getCount());

        locator.findViewById(R.id.select_your_state).performClick();
        AlertDialog states = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Kerala", "Karnataka"}, shadowOf(states).getItems());
        shadowOf(states).clickOnItem(0);
        // Picking a state loads its cities in the background; a non-empty city_array_list is the
        // sign that load is done.
        Screens.until(() -> !locator.city_array_list.isEmpty());
        assertEquals("Kerala", text(locator, R.id.select_your_state_text).getText().toString());

        locator.findViewById(R.id.select_your_city).performClick();
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Kochi", "Thrissur"}, shadowOf(cities).getItems());
        shadowOf(cities).clickOnItem(0);
        // Picking the city narrows the list to that city's two shops, in the asserted order.
        Screens.until(() -> shops.getAdapter().getCount() == 2);
        assertEquals("Kochi", text(locator, R.id.select_your_city_text).getText().toString());
        assertEquals("Draneza Showroom", row(shops, 0, R.id.shopname));
        assertEquals("Tile World", row(shops, 1, R.id.shopname));
        assertEquals("4 MG Road, Kochi", row(shops, 1, R.id.address));
    }

    @Test
    public void brouchersAreListedAndOpenWithTheirNameAndLink() {
        Broucher broucher = loaded(Broucher.class);
        AdapterView<?> list = list(broucher, R.id.broucherlistview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sanitary Ware Catalogue", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        BroucherDisplay display = Screens.open(BroucherDisplay.class, Screens.started(broucher, BroucherDisplay.class));
        // The display screen takes the brochure name as its action bar title.
        assertEquals("Sanitary Ware Catalogue", display.getSupportActionBar().getTitle().toString());
        // The WebView loads the brochure's link, a file path on the local test server.
        assertEquals("http://127.0.0.1:8089/files/sanitary-catalogue.html",
                shadowOf((WebView) display.findViewById(R.id.brouchercontent)).getLastLoadedUrl());
    }

    @Test
    public void certificatesAndClienteleAreListedWithImagesAndOpenFullScreen() {
        Activity certificate = loaded(Certificate.class);
        Activity clientele = loaded(Clientele.class);
        // Each entry pairs a screen with its list id, the first row's title and the image file
        // name that the full-screen intent must end with.
        for (Object[] screen : new Object[][]{{certificate, R.id.certificatelistview, "ISO 9001:2015", "certificate1.png"},
                {clientele, R.id.clientelelistview, "Harbour Builders", "client1.png"}}) {
            Activity activity = (Activity) screen[0];
            AdapterView<?> list = list(activity, (Integer) screen[1]);
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(screen[2], row(list, 0, R.id.productName));
            ImageView image = list.getAdapter().getView(0, null, list).findViewById(R.id.productImage);
            // The row image loads asynchronously, so the test waits for a drawable before
            // clicking.
            Screens.until(() -> image.getDrawable() != null);
            shadowOf(list).performItemClick(0);
            FullScreen full = Screens.open(FullScreen.class, Screens.started(activity, FullScreen.class));
            assertTrue(full.getIntent().getStringExtra("image").endsWith("/images/" + screen[3]));
            Screens.until(() -> ((ImageView) full.findViewById(R.id.fullimage)).getDrawable() != null);
        }
    }

    @Test
    public void aFailedLoadClosesTheSpinnerAndLeavesNothingToTap() {
        for (String endpoint : new String[]{"aboutus", "contactus", "brouchers", "certificates", "clientele", "shops"}) {
            // Removing these six endpoints makes every company screen's load fail.
            backend.data.remove(endpoint);
        }
        for (Class<? extends Activity> screen : List.of(AboutUs.class, Broucher.class, Certificate.class,
                Clientele.class, AvailableAt.class)) {
            loaded(screen);
            // Each of these five screens must close its spinner and report the failure in a toast.
            assertEquals("Check your network connection", ShadowToast.getTextOfLatestToast());
        }
        ContactUs contactUs = loaded(ContactUs.class);
        // A failed contact load leaves the address not clickable and hides the follow section; no
        // toast is checked for this screen.
        assertFalse(contactUs.findViewById(R.id.address).isClickable());
        assertEquals(View.GONE, contactUs.findViewById(R.id.followlayout).getVisibility());
    }

    @Test
    public void withoutANetworkTheCompanyScreensSaySo() {
        Screens.offline();
        for (Activity screen : List.of(Screens.open(AboutUs.class), Screens.open(ContactUs.class),
                Screens.open(Broucher.class), Screens.open(Certificate.class), Screens.open(Clientele.class))) {
            // These five screens write the offline message into their products_not_found view.
            assertEquals("Sorry, No Internet Connection, Please check your internet connection",
                    text(screen, R.id.products_not_found).getText().toString());
        }
        Screens.open(AvailableAt.class);
        // The store locator reports being offline in a toast instead.
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
