/*
 * Checks the power-test flow that finds which stored remote works for a brand and device.
 * ModelsDevice opens LocalPowerActivity, which forwards the brand and device extras to
 * FragmentMyActivity, which shows one pager page per matching remote. Each page sends its remote's
 * code through the IrEmitter. Not working moves to the next page, and on the last page it opens
 * SendDeviceModelName. Working saves the remote and opens the saved-remote screen. powerTest
 * performs that two-step hand-off and returns the running FragmentMyActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.LocalPowerActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentLoadTempleteActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentMyActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.ModelsDevice;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.SendDeviceModelName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ModelsDevice, and finding the remote that works page by page. */
public class PowerTestTest extends AppTest {

    /** LocalPowerActivity hands the brand and device on to FragmentMyActivity. */
    private static FragmentMyActivity powerTest(String brand, String device) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("x", LocalPowerActivity.class.getName());
        // The same two extras the brand lists send.
        intent.putExtra("STRING_I_NEED", brand);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        Robolectric.buildActivity(LocalPowerActivity.class, intent).setup();
        // LocalPowerActivity only forwards: its one started intent must target FragmentMyActivity,
        // which open then runs.
        Intent next = nextStarted();
        assertEquals(FragmentMyActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void modelsDeviceOpensThePowerTestOfThisAppsBrand() {
        ModelsDevice models = Robolectric.buildActivity(ModelsDevice.class).setup().get();
        // Grid position 6 opens the power test for the brand in the app's string resource, with
        // the set-top-box device word.
        clickItem(models.findViewById(R.id.gridview), 6);

        Intent next = nextStarted();
        assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(models.getString(R.string.brand), next.getStringExtra("STRING_I_NEED"));
        assertEquals("Set-top-box", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void eachPageSendsItsRemotesPowerCodeAndNotWorkingMovesOn() throws Exception {
        // With print set to false, sent codes are only recorded in ir.sent and not written to
        // standard output.
        IrEmitter ir = IrEmitter.install(true, false);
        FragmentMyActivity test = powerTest("Samsung", "TV");
        ViewPager pager = test.findViewById(R.id.vpPager);
        // Two remotes match this brand and device, and each page title is the remote's stored name
        // with its number.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Samsung TV 1", pager.getAdapter().getPageTitle(0));

        View page = currentPage(pager);
        page.findViewById(R.id.power).performClick();
        // code() supplies the expected string in the emitter's "frequency [pattern]" form for this
        // remote and button.
        assertEquals(code("Samsung TV 1", "POWER"), ir.sent.get(0));
        // Only after a code is sent is Not working shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.notworking).getVisibility());
        // Not working on page 0 moves the pager to page 1 and starts nothing.
        page.findViewById(R.id.notworking).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNull(nextStarted());

        // Read again because the pager now shows a different page.
        page = currentPage(pager);
        page.findViewById(R.id.power).performClick();
        assertEquals(code("Samsung TV 2", "POWER"), ir.sent.get(1));
        // Not working on the last page asks for the model instead of moving on.
        page.findViewById(R.id.notworking).performClick();
        assertEquals(SendDeviceModelName.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappingATabShowsItsRemote() throws Exception {
        FragmentMyActivity test = powerTest("Samsung", "Set-top-box");
        ViewPager pager = test.findViewById(R.id.vpPager);
        // Tapping header tab 1 moves the pager to page 1.
        tab(test.findViewById(R.id.pager_header), 1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void workingSavesTheRemoteOnceAndOpensIt() throws Exception {
        FragmentMyActivity test = powerTest("Samsung", "TV");
        View page = currentPage(test.findViewById(R.id.vpPager));
        page.findViewById(R.id.power).performClick();
        // Working starts the saved-remote screen on tab "0" and stores exactly one remote.
        page.findViewById(R.id.working).performClick();

        Intent next = nextStarted();
        assertEquals(FragmentLoadTempleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("STRING_I_NEED"));
        assertEquals(1, savedCount());

        // A second Working tap stores no duplicate; it shows the already-stored toast, whose text
        // starts with a space, and opens the saved-remote screen again.
        page.findViewById(R.id.working).performClick();
        assertEquals(1, savedCount());
        assertEquals(" Already Stored In Device", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentLoadTempleteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void brandWithoutRemotesOpensSendDeviceModelName() throws Exception {
        // Built directly with a brand that has no remotes for this device, the activity starts
        // SendDeviceModelName and finishes itself.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("x", FragmentMyActivity.class.getName());
        intent.putExtra("STRING_I_NEED", "Sony");
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "TV");
        FragmentMyActivity test = Robolectric.buildActivity(FragmentMyActivity.class, intent).setup().get();

        assertEquals(SendDeviceModelName.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    @Test
    public void cameraPageSendsItsCodeFromTheShutter() throws Exception {
        IrEmitter ir = IrEmitter.install(true, false);
        FragmentMyActivity test = powerTest("Canon", "Camera");
        View page = currentPage(test.findViewById(R.id.vpPager));
        // On a camera page the power button is invisible but keeps its space, and the shutter
        // sends the code instead.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.power).getVisibility());
        page.findViewById(R.id.shutter).performClick();

        // The recorded code is the camera remote's SHUTTER code, after which Working shows.
        assertEquals(code("Canon Camera 1", "SHUTTER"), ir.sent.get(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());
    }
}
