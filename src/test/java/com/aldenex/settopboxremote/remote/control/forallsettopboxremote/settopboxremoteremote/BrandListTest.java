/*
 * Drives the brand-list screens under Robolectric and checks three things: their search filter,
 * the purchase gate on a brand tap, and the extras each list passes to LocalPowerActivity. setPaid
 * writes the preference flag that the paid tests rely on, and each of those tests calls it before
 * building the list. tapBrand finds a brand by its row text, so a test names a brand rather than a
 * position. Started screens are read back one at a time through nextStarted, which yields null
 * once nothing more was started.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.LocalPowerActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteProjectorsList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteSetTopBoxList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteTvList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The brand lists' search and their purchase gate. */
public class BrandListTest extends AppTest {

    /** The paid state, which only a purchase sets in the app. */
    private static void setPaid() {
        // commit saves synchronously, so the flag is already stored when the list activity is
        // built and tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                .edit().putString("INAPP", "Yes").commit();
    }

    private static void tapBrand(Activity list, String brand) {
        ListView listView = list.findViewById(R.id.list_product);
        // Scans rows in adapter order and clicks the first whose text matches exactly, then
        // returns.
        for (int i = 0; i < listView.getCount(); i++) {
            if (((Word) listView.getItemAtPosition(i)).getmText().equals(brand)) {
                clickItem(listView, i);
                return;
            }
        }
        // Failing here keeps a renamed or missing brand from passing as a tap that did nothing.
        throw new AssertionError(brand + " is not in the list");
    }

    @Test
    public void searchKeepsTheBrandsThatStartWithTheTypedText() throws Exception {
        RemoteTvList list = Robolectric.buildActivity(RemoteTvList.class).setup().get();
        assertEquals("Remote For TV", ((TextView) list.findViewById(R.id.title)).getText().toString());
        ListView listView = list.findViewById(R.id.list_product);
        ((EditText) list.findViewById(R.id.etSearch)).setText("sa");

        // The filter is applied off the test's own call, so the test idles until the count settles
        // at two instead of reading the list straight after setText; "sa" leaves only the two
        // names starting with those letters.
        assertTrue(idleUntil(() -> listView.getCount() == 2));
        // The two matches keep the list's own order, checked at positions 0 and 1.
        assertEquals("Samsung", ((Word) listView.getItemAtPosition(0)).getmText());
        assertEquals("Sanyo", ((Word) listView.getItemAtPosition(1)).getmText());
    }

    @Test
    public void unpaidTapAsksForThePurchaseAndOpensNoPowerTest() {
        RemoteTvList list = Robolectric.buildActivity(RemoteTvList.class).setup().get();
        tapBrand(list, "Samsung");

        // Without setPaid the tap starts no screen at all.
        assertNull(nextStarted());
        // The only sign of the gate is the billing processor's log, and get(0) expects the
        // purchase request to be its first message under that tag.
        assertTrue(ShadowLog.getLogsForTag("BillingProcessor").get(0).msg.startsWith("purchase ads_product"));
    }

    @Test
    public void paidTapGoesThroughThePromoDialogToThePowerTest() throws Exception {
        // Runs the home screen until its promo area is visible, the state in which this test
        // expects a promo dialog after the tap.
        LaunchTest.homeWithPromos();
        setPaid();
        RemoteTvList list = Robolectric.buildActivity(RemoteTvList.class).setup().get();
        tapBrand(list, "Sony");
        Dialog promo = ShadowDialog.getLatestDialog();
        // While the promo dialog is up, nothing has started yet.
        assertNull(nextStarted());
        promo.findViewById(R.id.btn_cancel).performClick();

        Intent next = nextStarted();
        assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
        // The power test gets the brand and the device word through these two extras.
        assertEquals("Sony", next.getStringExtra("STRING_I_NEED"));
        assertEquals("TV", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void setTopBoxListPassesItsDeviceWord() {
        setPaid();
        RemoteSetTopBoxList list = Robolectric.buildActivity(RemoteSetTopBoxList.class).setup().get();
        assertEquals("Remote For Set-top-box", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // The brand comes from the app's string resource, and the assertion below expects that
        // resource to hold the same name the extra carries.
        tapBrand(list, RuntimeEnvironment.getApplication().getString(R.string.brand));

        Intent next = nextStarted();
        assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Samsung", next.getStringExtra("STRING_I_NEED"));
        // This list sends the hyphenated device word, not "TV".
        assertEquals("Set-top-box", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void paidProjectorsTapOpensOnePowerTest() {
        setPaid();
        RemoteProjectorsList list = Robolectric.buildActivity(RemoteProjectorsList.class).setup().get();
        tapBrand(list, "Philips");

        // With no home screen run first, the tap starts the power test directly, with no promo
        // dialog in between.
        Intent next = nextStarted();
        assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Projectors", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        // A second null confirms that one tap starts exactly one screen.
        assertNull(nextStarted());
    }
}
