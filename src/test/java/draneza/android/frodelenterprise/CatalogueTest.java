/*
 * Robolectric tests that drive the catalogue screens (category list, product grid, product
 * details, search and cart) against the backend data, which a test may edit before opening a
 * screen. The helpers chain like the app's own navigation: category() opens the category screen,
 * products(row) clicks a row and opens ProductList from the intent that click started, and
 * details() does the same from the first grid cell. This way every extra the app puts on an intent
 * is the one the next screen receives. Loading runs on real background threads, so each check on
 * loaded data first polls with Screens.until. Cart checks read the same SQLite table through
 * DatabaseHandler.
 */
package draneza.android.frodelenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import draneza.android.frodelenterprise.utils.Cart;
import draneza.android.frodelenterprise.utils.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Starts the backend once for the class; the first Screens.backend() call also snapshots its
     * data so restore() has a copy to put back.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @After
    public void restoreData() {
        // Re-adds every top-level key of the snapshot, so keys a test removed or edited ("banner",
        // "products") return for the next test; only keys absent from the snapshot would survive.
        Screens.restore();
    }

    static Category category() {
        Category category = Screens.open(Category.class);
        // A non-null adapter is taken as the sign the category load finished; returning earlier
        // would let callers count an empty list.
        Screens.until(() -> list(category, R.id.categoryListview).getAdapter() != null);
        return category;
    }

    /** The products of the category at row, opened from the category list. */
    static ProductList products(int row) {
        Category category = category();
        // Simulates the tap on the row; the activity does not start the next screen itself, it
        // only records the intent.
        shadowOf(list(category, R.id.categoryListview)).performItemClick(row);
        // started() checks that the recorded intent targets ProductList, then a fresh activity is
        // built from that exact intent, extras included.
        ProductList products = Screens.open(ProductList.class, Screens.started(category, ProductList.class));
        // The second branch lets a category with no products (row 3) return through its not-found
        // text instead of timing out after 15 s.
        Screens.until(() -> list(products, R.id.productsGridview).getAdapter() != null
                || text(products, R.id.products_not_found).getVisibility() == View.VISIBLE);
        return products;
    }

    /** The first product of the first category, opened from its grid. */
    static ProductDetails details() {
        ProductList products = products(0);
        // Opens the first product of category row 0, "Glazed Floor Tile" in the test data, which
        // the detail tests rely on.
        shadowOf(list(products, R.id.productsGridview)).performItemClick(0);
        return Screens.open(ProductDetails.class, Screens.started(products, ProductDetails.class));
    }

    static AdapterView<?> list(Activity activity, int id) {
        return (AdapterView<?>) activity.findViewById(id);
    }

    static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    static String row(AdapterView<?> list, int position, int id) {
        // Binds a fresh row view (null convertView) from the adapter, so row text can be read
        // without the list having laid out any children.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static int shownResource(Activity activity, int id) {
        // Gives the resource id the ImageView's drawable was created from; this works only for
        // drawables set from a resource.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryListsCategoriesAndBannersAndLeadsToProductsSearchAndCart() {
        Category category = category();
        AdapterView<?> list = list(category, R.id.categoryListview);
        // Four categories are expected, with row 0 "Floor Tiles" and row 3 "Accessories" from the
        // test data.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Floor Tiles", row(list, 0, R.id.productName));
        assertEquals("Accessories", row(list, 3, R.id.productName));
        for (int banner : new int[]{R.id.img1, R.id.img2, R.id.img3}) {
            // Each of the three banner images must get a drawable before the bullet timing is
            // checked.
            Screens.until(() -> ((ImageView) category.findViewById(banner)).getDrawable() != null);
        }
        // the bullets mark the current banner, one at a time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // R.drawable.bullets marks the current banner and bulletshover the others: after the first
        // step the mark is on bullet1, and after the second it has moved to bullet2 with bullet1
        // and bullet3 back to bulletshover.
        assertEquals(R.drawable.bullets, shownResource(category, R.id.bullet1));
        assertEquals(R.drawable.bulletshover, shownResource(category, R.id.bullet2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(R.drawable.bulletshover, shownResource(category, R.id.bullet1));
        assertEquals(R.drawable.bullets, shownResource(category, R.id.bullet2));
        assertEquals(R.drawable.bulletshover, shownResource(category, R.id.bullet3));

        shadowOf(list).performItemClick(1);
        Intent products = Screens.started(category, ProductList.class);
        // Row 1 carries its name and id as string extras, "Wall Tiles" and "2".
        assertEquals("Wall Tiles", products.getStringExtra("catname"));
        assertEquals("2", products.getStringExtra("catid"));

        Toolbar toolbar = category.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.searchimage).getActionView()).setQuery("wall tile", true);
        // setQuery with submit true fires the submit listener, which must start SearchActivity
        // with the raw query text as "search_key".
        assertEquals("wall tile", Screens.started(category, SearchActivity.class).getStringExtra("search_key"));

        // Calling onOptionsItemSelected with the toolbar's cart item stands for tapping it; only
        // the target of the started intent is checked.
        category.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.cartimage));
        Screens.started(category, CartActivity.class);
    }

    @Test
    public void twoBannersStillListTheCategories() {
        // Cuts the banner array from three entries to two; the category list must still fill with
        // all four rows.
        Screens.backend.data.getAsJsonArray("banner").remove(2);
        assertEquals(4, list(category(), R.id.categoryListview).getAdapter().getCount());
    }

    @Test
    public void theBulletsStopWhenTheCategoryScreenCloses() {
        // Builds the controller directly instead of through Screens.open, so the test keeps it to
        // drive pause, stop and destroy.
        ActivityController<Category> screen = Robolectric.buildActivity(Category.class).setup();
        Screens.until(() -> list(screen.get(), R.id.categoryListview).getAdapter() != null);
        screen.get().finish();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Duration.ZERO is what the paused looper reports when no task is pending, so anything
        // still rescheduling itself after destroy would fail this.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aFailedLoadClosesTheSpinnerAndSaysSo() {
        // Without these keys the category and search requests fail; the @After restore brings them
        // back.
        Screens.backend.data.remove("banner");
        Screens.backend.data.remove("products");
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "tile");
        for (Runnable open : new Runnable[]{() -> Screens.open(Category.class), () -> Screens.open(SearchActivity.class, search)}) {
            open.run();
            // getLatestDialog is the last dialog any screen showed, so each wait relies on the
            // screen just opened having shown its own progress dialog.
            Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Check your network connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void productListShowsTheCategorysProductsAndOpensThemAndTheStoreLocator() {
        ProductList products = products(0);
        AdapterView<?> grid = list(products, R.id.productsGridview);
        // Category row 0 holds two products in the test data: "Glazed Floor Tile" and "Matt Floor
        // Tile".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Glazed Floor Tile", row(grid, 0, R.id.productName));
        assertEquals("Matt Floor Tile", row(grid, 1, R.id.productName));
        ImageView image = grid.getAdapter().getView(1, null, grid).findViewById(R.id.productImage);
        // The grid image loads asynchronously, so the test waits for a drawable before going on.
        Screens.until(() -> image.getDrawable() != null);

        shadowOf(grid).performItemClick(1);
        Intent details = Screens.started(products, ProductDetails.class);
        assertEquals("Matt Floor Tile", details.getStringExtra("proname"));
        assertEquals("1", details.getStringExtra("category"));
        // The "img" extra is the produtcimagelink string resource with the product's file name
        // appended, "product2.png" here.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.produtcimagelink) + "product2.png",
                details.getStringExtra("img"));
        assertEquals("5 boxes", details.getStringExtra("weight2"));
        assertEquals("3500", details.getStringExtra("price2"));
        // An unused weight slot is passed as an empty string, not left out, so the extra is ""
        // rather than null.
        assertEquals("", details.getStringExtra("weight3"));
        assertEquals("50 boxes", details.getStringExtra("blkweight1"));
        assertEquals("33000", details.getStringExtra("blkprice1"));
        // The description extra holds the full text; only a phrase is checked.
        assertTrue(details.getStringExtra("dsc").contains("Matt finish"));

        // The store locator button on the grid screen must start AvailableAt.
        products.findViewById(R.id.storeLocator).performClick();
        Screens.started(products, AvailableAt.class);
    }

    @Test
    public void emptyCategorySaysNoProductsFound() {
        ProductList products = products(3);
        // Row 3 has no products, so products() returned through the visible not-found view, and
        // its text is checked here.
        assertEquals("Sorry, No Products Found", text(products, R.id.products_not_found).getText().toString());
    }

    static SearchActivity search(String key) {
        // Opens SearchActivity directly with a search_key extra, skipping the toolbar, and waits
        // for either a filled grid or the not-found text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", key);
        SearchActivity search = Screens.open(SearchActivity.class, intent);
        Screens.until(() -> list(search, R.id.productsGridview).getAdapter() != null
                || text(search, R.id.products_not_found).getVisibility() == View.VISIBLE);
        return search;
    }

    @Test
    public void searchShowsTheProductsMatchingTheKeyOrSaysNoneFound() {
        AdapterView<?> grid = list(search("floor tile"), R.id.productsGridview);
        // "floor tile" matches the same two products that category row 0 holds.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Glazed Floor Tile", row(grid, 0, R.id.productName));
        assertEquals("Matt Floor Tile", row(grid, 1, R.id.productName));

        // A key matching nothing must end in the not-found text rather than an empty grid.
        SearchActivity none = search("granite");
        assertEquals("Sorry, No Products Found", text(none, R.id.products_not_found).getText().toString());
    }

    @Test
    public void productDetailsAddsToCartAndChangesTheQuantity() {
        ProductDetails details = details();
        // A non-empty price is the sign the details finished loading and the spinners hold their
        // first selections.
        Screens.until(() -> text(details, R.id.price).length() > 0);
        assertEquals("Glazed Floor Tile", text(details, R.id.productName).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.descriptionWebview))
                .getLastLoadData().data.contains("Glazed ceramic floor tile"));
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.featureWebview))
                .getLastLoadData().data.contains("Anti-skid"));
        // Before anything is added, cartLayout2 is shown; adding switches to cartLayout1 with the
        // quantity controls.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cartLayout2).getVisibility());

        details.findViewById(R.id.addtocart).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.cartLayout1).getVisibility());
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The cart row is keyed by name, the default weight "1 box" and the default order type
        // "Packed Order", with quantity 1 and the shown price 850.
        Cart row = db.getProduct("Glazed Floor Tile", "1 box", "Packed Order");
        assertEquals("1", row.get_product_quantity());
        assertEquals("850", row.get_product_price());

        details.findViewById(R.id.plus).performClick();
        details.findViewById(R.id.plus).performClick();
        details.findViewById(R.id.minus).performClick();
        // Plus, plus, minus from 1 gives 1→2→3→2, and each click writes the new quantity to the
        // row.
        assertEquals("2", text(details, R.id.quantity).getText().toString());
        assertEquals("2", db.getProduct("Glazed Floor Tile", "1 box", "Packed Order").get_product_quantity());

        // a product already in the cart opens with its quantity
        ProductDetails again = Screens.open(ProductDetails.class, details.getIntent());
        Screens.until(() -> text(again, R.id.price).length() > 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cartLayout1).getVisibility());
        assertEquals("2", text(again, R.id.quantity).getText().toString());

        again.findViewById(R.id.minus).performClick();
        again.findViewById(R.id.minus).performClick();
        // Minus twice from 2 gives 2→1→0; at zero the row is deleted and the add layout returns.
        assertFalse(db.checkIfExist("Glazed Floor Tile", "1 box", "Packed Order"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.cartLayout2).getVisibility());

        again.findViewById(R.id.productImage).performClick();
        FullScreen full = Screens.open(FullScreen.class, Screens.started(again, FullScreen.class));
        // The full-screen view gets the same URL under "image" that the details screen got under
        // "img".
        assertEquals(details.getIntent().getStringExtra("img"), full.getIntent().getStringExtra("image"));
        Screens.until(() -> ((ImageView) full.findViewById(R.id.fullimage)).getDrawable() != null);
    }

    @Test
    public void theWeightsAndPricesFollowTheOrderType() {
        ProductDetails details = details();
        Spinner orderType = details.findViewById(R.id.orderType);
        Spinner weight = details.findViewById(R.id.weight);
        Screens.until(() -> text(details, R.id.price).length() > 0);
        // The packed order type offers three weights; the first costs 850, and choosing index 2
        // changes the price to 8200.
        assertEquals(3, weight.getCount());
        assertEquals("850", text(details, R.id.price).getText().toString());
        weight.setSelection(2);
        Screens.until(() -> text(details, R.id.price).getText().toString().equals("8200"));

        // Order type index 1 refills the weight spinner with two bulk weights, selecting "50
        // boxes" at 39000; index 1 is "100 boxes" at 76000.
        orderType.setSelection(1);
        Screens.until(() -> weight.getCount() == 2 && weight.getSelectedItem().equals("50 boxes"));
        Screens.until(() -> text(details, R.id.price).getText().toString().equals("39000"));
        weight.setSelection(1);
        Screens.until(() -> text(details, R.id.price).getText().toString().equals("76000"));

        details.findViewById(R.id.addtocart).performClick();
        Cart row = new DatabaseHandler(details).getProduct("Glazed Floor Tile", "100 boxes", "Bulk Order");
        // The bulk row is stored under "100 boxes" and "Bulk Order" with the price shown for that
        // weight, 76000.
        assertEquals("76000", row.get_product_price());
    }

    @Test
    public void withoutANetworkTheCatalogueScreensSaySo() {
        // Marks every network disconnected, so each screen below must show its message without
        // making a request.
        Screens.offline();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_key", "tile");
        Intent products = new Intent(RuntimeEnvironment.getApplication(), ProductList.class).putExtra("catid", "1");
        // ProductList is opened directly with catid "1" because an offline category screen leaves
        // no row to click.
        List<Activity> screens = List.of(Screens.open(Category.class), Screens.open(ProductList.class, products),
                Screens.open(SearchActivity.class, search));
        for (Activity screen : screens) {
            assertEquals("Sorry, No Internet Connection, Please check your internet connection",
                    text(screen, R.id.products_not_found).getText().toString());
        }
    }
}
