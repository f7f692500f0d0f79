/*
 * Checks FragmentLoadTempleteActivity, which shows saved remotes as pager pages whose button grids
 * send IR codes, together with SavedRemoteList and DbHelper.deleteData. remotes builds the screen
 * with a tab index passed as a string in the STRING_I_NEED extra. buttons reads the grid on the
 * page now shown, and position finds a button by name, so taps don't depend on grid order. Tests
 * save their remotes first with saveRemote. With none saved, the screen hands over to
 * MainActivity, and with no IR service a button opens DontHaveIr.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SavedRemoteList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentLoadTempleteActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.DontHaveIr;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.MoreButton;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The saved remotes' tabs and buttons, their list, and deleting one. */
public class SavedRemoteTest extends AppTest {

    private static FragmentLoadTempleteActivity remotes(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadTempleteActivity.class);
        // The tab index travels as a string, the same form the Working button sends.
        intent.putExtra("STRING_I_NEED", tab);
        return Robolectric.buildActivity(FragmentLoadTempleteActivity.class, intent).setup().get();
    }

    private static GridView buttons(FragmentLoadTempleteActivity remotes) {
        // Reads whichever page the pager currently shows, so call it again after the page changes.
        return currentPage(remotes.findViewById(R.id.vpPager)).findViewById(R.id.gridview);
    }

    private static int position(GridView grid, String button) {
        // Matches the button name exactly and fails if this remote lacks it.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((MoreButton) grid.getItemAtPosition(i)).getmButtonName().equals(button)) {
                return i;
            }
        }
        throw new AssertionError(button + " is not on the remote");
    }

    @Test
    public void savedRemoteShowsItsButtonsAndEachSendsItsOwnCode() {
        IrEmitter ir = IrEmitter.install(true, false);
        saveRemote("Samsung Set-top-box 1", "Set-top-box");
        GridView grid = buttons(remotes("0"));
        // This saved set-top-box remote shows seven buttons.
        assertEquals(7, grid.getCount());

        clickItem(grid, position(grid, "VOL_UP"));
        clickItem(grid, position(grid, "GUIDE"));
        // Codes are recorded in tap order, so entries 0 and 1 are the volume-up and guide codes of
        // this remote.
        assertEquals(code("Samsung Set-top-box 1", "VOL_UP"), ir.sent.get(0));
        assertEquals(code("Samsung Set-top-box 1", "GUIDE"), ir.sent.get(1));
    }

    @Test
    public void vibrationIsOnByDefaultAndTheMenuSwitchesItOff() {
        IrEmitter.install(true, false);
        saveRemote("Samsung TV 1", "TV");
        FragmentLoadTempleteActivity remotes = remotes("0");
        Vibrator vibrator = (Vibrator) remotes.getSystemService(Context.VIBRATOR_SERVICE);
        clickItem(buttons(remotes), 0);
        // Vibration is on by default: a button tap vibrates for 20 ms.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(20, shadowOf(vibrator).getMilliseconds());

        // Cancels the first vibration so the later isVibrating check reflects only the second tap.
        vibrator.cancel();
        RoboMenu menu = new RoboMenu(remotes);
        remotes.onCreateOptionsMenu(menu);
        // The menu item starts checked, and selecting it switches vibration off.
        assertTrue(menu.findItem(R.id.Vibration).isChecked());
        remotes.onOptionsItemSelected(menu.findItem(R.id.Vibration));
        clickItem(buttons(remotes), 0);
        // After that, the same tap leaves the vibrator idle.
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void withoutEmitterAButtonOpensDontHaveIr() {
        // No IR service is registered here, so a button opens DontHaveIr instead of sending.
        saveRemote("Samsung TV 1", "TV");
        clickItem(buttons(remotes("0")), 0);
        assertEquals(DontHaveIr.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void opensAtTheGivenTabWithTheNewestRemoteFirst() {
        saveRemote("Samsung TV 1", "TV");
        saveRemote("LG DVD 2", "DVDPlayers");
        FragmentLoadTempleteActivity remotes = remotes("1");
        ViewPager pager = remotes.findViewById(R.id.vpPager);

        // The DVD remote was saved second, yet it is page 0: pages run newest first.
        assertEquals("LG DVD 2", pager.getAdapter().getPageTitle(0));
        // Tab "1" opens on page 1, the older TV remote, so the button checks below read that
        // remote: six buttons, POWER first.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("POWER", ((MoreButton) buttons(remotes).getItemAtPosition(0)).getmButtonName());
        assertEquals(6, buttons(remotes).getCount());
    }

    @Test
    public void withNoSavedRemoteItOpensMainActivity() {
        // With nothing saved, the screen starts MainActivity.
        remotes("0");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedRemoteListShowsNewestFirstAndOpensTheTappedTab() throws Exception {
        saveRemote("Samsung TV 1", "TV");
        saveRemote("LG DVD 2", "DVDPlayers");
        SavedRemoteList list = Robolectric.buildActivity(SavedRemoteList.class).setup().get();
        ListView listView = list.findViewById(R.id.list_product);

        // The list is newest first, like the pager, and hides the add button when it has entries.
        assertEquals("LG DVD 2", ((Word) listView.getItemAtPosition(0)).getmText());
        assertEquals("Samsung TV 1", ((Word) listView.getItemAtPosition(1)).getmText());
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        // Tapping row 1 opens the saved-remote screen with the pager on that same remote.
        clickItem(listView, 1);
        FragmentLoadTempleteActivity remotes = open(nextStarted());
        ViewPager pager = remotes.findViewById(R.id.vpPager);
        assertEquals("Samsung TV 1", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void emptySavedRemoteListOffersToAddOne() {
        SavedRemoteList list = Robolectric.buildActivity(SavedRemoteList.class).setup().get();
        // With nothing saved, the empty-state text shows, and add leads to MainActivity.
        assertEquals(View.VISIBLE, list.findViewById(R.id.text).getVisibility());
        list.findViewById(R.id.add).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteDataRemovesTheSavedRemoteWithThatId() {
        saveRemote("Samsung TV 1", "TV");
        long deleted = saveRemote("LG DVD 2", "DVDPlayers");
        DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());

        // saveRemote returns the new row id; deleteData takes it as a string and returns the count
        // of rows removed, 1 for that id and 0 for "999", which matches no row.
        assertEquals(1, dbHelper.deleteData(String.valueOf(deleted)));
        assertEquals(0, dbHelper.deleteData("999"));
        dbHelper.close();
        // Of the two saved remotes, only one remains.
        assertEquals(1, savedCount());
    }
}
