/*
 * Drives the cart and enquiry screens under Robolectric against a test backend that is started
 * once for the class and has its data restored after each test. Each test begins with two cart
 * rows written directly to the database, so a screen opened through open() shows them. The tests
 * click views and then check the database, the started intents or the backend's enquiry log, using
 * Screens.until to wait on background work.
 */
package draneza.android.frodelenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import draneza.android.frodelenterprise.utils.Cart;
import draneza.android.frodelenterprise.utils.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    DatabaseHandler db;

    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @After
    public void restoreData() {
        Screens.restore();
    }

    /**
     * Tile: 2 × 850 = 1700, basin: 3 × 12.5 = 37.5, so every screen starts from a total of 1737.5.
     * Weight and order type are part of the row key, so lookups must use exactly these strings.
     */
    @Before
    public void cart() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addProduct(new Cart("Glazed Floor Tile", "2", "", "Packed Order", "1 box", "850"));
        db.addProduct(new Cart("Wash Basin", "3", "", "Bulk Order", "10 pieces", "12.5"));
    }

    /** The cart, opened from the category screen's cart icon. */
    static CartActivity open() {
        Category category = CatalogueTest.category();
        Toolbar toolbar = category.findViewById(R.id.toolbar);
        // Selecting the toolbar's cart item takes the same path as a user; Screens.started gives
        // the intent the category screen issued for CartActivity, and Screens.open runs it.
        category.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.cartimage));
        CartActivity cart = Screens.open(CartActivity.class, Screens.started(category, CartActivity.class));
        // the contact the order goes to is fetched in the background
        Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return cart;
    }

    static View row(CartActivity cart, int position) {
        ListView list = cart.findViewById(R.id.listviewcart);
        // With no convertView, the adapter builds and binds a fresh row for the position, so a
        // click on the returned view acts on that position's cart row.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsItsRowsChangesQuantitiesAndDeletesOnYes() {
        CartActivity cart = open();
        // Two cart rows plus the continue-shopping footer.
        assertEquals(3, ((ListView) cart.findViewById(R.id.listviewcart)).getAdapter().getCount());
        View basin = row(cart, 1);
        assertEquals("Wash Basin", text(basin, R.id.code));
        assertEquals("Bulk Order", text(basin, R.id.orderType));
        assertEquals("10 pieces", text(basin, R.id.weight));
        assertEquals("12.5", text(basin, R.id.price));
        assertEquals("3", text(basin, R.id.quantitydetails));
        // 2 × 850 + 3 × 12.5 = 1737.5.
        assertEquals("Total : \u20b9 1737.5", text(cart.getWindow().getDecorView(), R.id.count));

        basin.findViewById(R.id.plus).performClick();
        assertEquals("4", text(basin, R.id.quantitydetails));
        assertEquals("4", db.getProduct("Wash Basin", "10 pieces", "Bulk Order").get_product_quantity());
        // Plus writes the new quantity to the database at once; the total becomes 1700 + 4 × 12.5
        // = 1750.0.
        assertEquals("Total : \u20b9 1750.0", text(cart.getWindow().getDecorView(), R.id.count));
        View tile = row(cart, 0);
        tile.findViewById(R.id.minus).performClick();
        assertEquals("1", db.getProduct("Glazed Floor Tile", "1 box", "Packed Order").get_product_quantity());
        // At quantity 1, minus is disabled, so a row cannot reach zero this way; the total becomes
        // 850 + 4 × 12.5 = 900.0.
        assertFalse(tile.findViewById(R.id.minus).isEnabled());
        assertEquals("Total : \u20b9 900.0", text(cart.getWindow().getDecorView(), R.id.count));

        tile.findViewById(R.id.deleteimage).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Delete", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // No dismisses the dialog and leaves both rows in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.until(() -> !ask.isShowing());
        assertEquals(2, db.getAllProduct().size());
        tile.findViewById(R.id.deleteimage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete completes later, so the test waits on the database before checking the list.
        Screens.until(() -> !db.checkIfExist("Glazed Floor Tile", "1 box", "Packed Order"));
        // One row plus the footer; the total becomes 4 × 12.5 = 50.0.
        assertEquals(2, ((ListView) cart.findViewById(R.id.listviewcart)).getAdapter().getCount());
        assertEquals("Total : \u20b9 50.0", text(cart.getWindow().getDecorView(), R.id.count));

        // After the delete, position 1 is the footer; its continue button starts Draneza and
        // closes the cart.
        row(cart, 1).findViewById(R.id.continuelay).performClick();
        Screens.started(cart, Draneza.class);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutHandsEachRowAndTheTotalToTheOrderEnquiry() throws Exception {
        CartActivity cart = open();
        cart.findViewById(R.id.checkout).performClick();
        Intent order = Screens.started(cart, EnquiryForm.class);
        assertEquals("orders@draneza.example", order.getStringExtra("emailid"));
        // Each per-row extra is a JSON object keyed Count1, Count2 and so on in cart order, with
        // the footer left out, hence length 2.
        assertEquals("Glazed Floor Tile", new JSONObject(order.getStringExtra("productname")).getString("Count1"));
        assertEquals("Wash Basin", new JSONObject(order.getStringExtra("productname")).getString("Count2"));
        assertEquals(2, new JSONObject(order.getStringExtra("productname")).length());
        assertEquals("Bulk Order", new JSONObject(order.getStringExtra("ordertype")).getString("Count2"));
        assertEquals("10 pieces", new JSONObject(order.getStringExtra("weight")).getString("Count2"));
        assertEquals("3", new JSONObject(order.getStringExtra("quantity")).getString("Count2"));
        assertEquals("12.5", new JSONObject(order.getStringExtra("price")).getString("Count2"));
        JSONObject amount = new JSONObject(order.getStringExtra("amount"));
        // Amounts are quantity × price with two decimals: 2 × 850 = 1700.00 and 3 × 12.5 = 37.50,
        // summing to 1737.50, while the readable productlist keeps the unformatted 1737.5.
        assertEquals("1700.00", amount.getString("Count1"));
        assertEquals("37.50", amount.getString("Count2"));
        assertEquals("1737.50", order.getStringExtra("totalamount"));
        assertTrue(order.getStringExtra("productlist").contains("Product Name: Wash Basin"));
        assertTrue(order.getStringExtra("productlist").endsWith("Total Price Rs.1737.5"));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutGoesOnWhenTheOrderContactCouldNotBeFetched() {
        // With the contact entry removed, the background fetch fails, yet checkout must still
        // reach the form; the @After restore puts the entry back.
        Screens.backend.data.remove("enquirydetails");
        CartActivity cart = open();
        cart.findViewById(R.id.checkout).performClick();
        Screens.started(cart, EnquiryForm.class);
    }

    @Test
    public void checkoutOfAnEmptyCartSaysSo() {
        // An empty database still opens the cart; checkout then only shows a toast and starts
        // nothing.
        db.deleteAll();
        CartActivity cart = open();
        cart.findViewById(R.id.checkout).performClick();
        assertEquals("Cart is Empty !!! Please add some products to cart !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** Submits the form once per field, filling it after each check; returns the errors in order. */
    static String fillInScreenOrder(Activity form, int... fields) {
        StringBuilder errors = new StringBuilder();
        // Each submit happens before its field is filled, so the error read from that field is the
        // one that blocked the submit, and the joined string also checks the order of validation.
        // Each filler text carries the field's id, so a posted value shows which field it came
        // from.
        for (int field : fields) {
            form.findViewById(R.id.submitbutton).performClick();
            EditText edit = form.findViewById(field);
            errors.append(edit.getError()).append('|');
            edit.setText(field == R.id.email ? "buyer@example.com" : "Asha " + field);
        }
        form.findViewById(R.id.submitbutton).performClick();
        return errors.toString();
    }

    static JsonObject lastEnquiry() throws Exception {
        // Each line of the backend's enquiry log is one posted request as JSON, and the last line
        // is taken as this test's post.
        List<String> lines = Files.readAllLines(Backend.ENQUIRIES);
        return JsonParser.parseString(lines.get(lines.size() - 1)).getAsJsonObject();
    }

    @Test
    public void orderEnquiryChecksTheFieldsPostsTheOrderAndEmptiesTheCart() throws Exception {
        CartActivity cart = open();
        cart.findViewById(R.id.checkout).performClick();
        EnquiryForm form = Screens.open(EnquiryForm.class, Screens.started(cart, EnquiryForm.class));
        assertTrue(((TextView) form.findViewById(R.id.content)).getText().toString().contains("Wash Basin"));

        // Email has its own message; every other empty field gives the shared one.
        assertEquals("Field required..|Field required..|Email Required|Field required..|",
                fillInScreenOrder(form, R.id.nameofcontactperson, R.id.address, R.id.email, R.id.telno));
        Screens.until(form::isFinishing);
        // Sending an order empties the cart.
        assertTrue(db.getAllProduct().isEmpty());
        JsonObject order = lastEnquiry();
        assertEquals("orderenquiry", order.get("endpoint").getAsString());
        // The filler text carries the field id, which shows the contact-person field was posted as
        // contactperson.
        assertEquals("Asha " + R.id.nameofcontactperson, order.get("contactperson").getAsString());
        assertEquals("buyer@example.com", order.get("emailid").getAsString());
        assertEquals("1737.50", order.get("totalamount").getAsString());
        assertEquals("Wash Basin", new JSONObject(order.get("pname").getAsString()).getString("Count2"));
    }

    @Test
    public void generalEnquiryChecksTheFieldsAndPostsTheComposedText() throws Exception {
        EnquiryForm2 form = Screens.open(EnquiryForm2.class);
        assertEquals("Field required..|Field required..|Field required..|Email Required|Field required..|",
                fillInScreenOrder(form, R.id.content, R.id.nameofcontactperson, R.id.address, R.id.email, R.id.telno));
        Screens.until(form::isFinishing);
        JsonObject enquiry = lastEnquiry();
        assertEquals("enquiry", enquiry.get("endpoint").getAsString());
        assertEquals("buyer@example.com", enquiry.get("email").getAsString());
        // The posted data is composed text: the content field follows a Product Details heading,
        // and the phone number ends it.
        assertTrue(enquiry.get("data").getAsString().contains("Product Details\n\nAsha " + R.id.content));
        assertTrue(enquiry.get("data").getAsString().endsWith("Tel No:Asha " + R.id.telno));
        // Unlike the order enquiry, the general enquiry leaves the cart's two rows alone.
        assertEquals(2, db.getAllProduct().size());
    }
}
