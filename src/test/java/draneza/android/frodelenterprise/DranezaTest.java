/*
 * Checks that the manifest's launcher activity is the Draneza home screen, and that each of its
 * seven tiles starts its matching screen. tiles and screens are parallel arrays matched by index,
 * and each recorded intent is opened to confirm it builds the expected class.
 */
package draneza.android.frodelenterprise;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DranezaTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend directly, without the snapshot Screens.backend() takes, since this
        // test changes no data.
        Backend.start();
    }

    @Test
    public void launcherIsTheHomeMenuAndEachTileOpensItsScreen() throws Exception {
        Activity home = Screens.launch();
        assertEquals(Draneza.class, home.getClass());

        int[] tiles = {R.id.productlayout, R.id.aboutuslayout, R.id.contactuslayout, R.id.certificatelayout,
                R.id.clientelelayout, R.id.broucherlayout, R.id.enquirylayout};
        Class<?>[] screens = {Category.class, AboutUs.class, ContactUs.class, Certificate.class,
                Clientele.class, Broucher.class, EnquiryForm2.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Class<? extends Activity> screen = screens[i].asSubclass(Activity.class);
            assertEquals(screen, Screens.open(screen, Screens.started(home, screen)).getClass());
        }
    }
}
