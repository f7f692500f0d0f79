/*
 * Checks MainActivity's device grid. Its first entry counts the saved remotes, and other entries
 * open each device's brand list. On creation the screen may hand over to ModelsDevice, depending
 * on the IR emitter and on the saved remotes. The helpers tap a grid position and read back the
 * one screen it started. They return it either as a class name or, through open, as a running
 * activity whose title can be read.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteStreamingMediaPlayersList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.ModelsDevice;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity's grid, its saved-remote count, and when it hands over to ModelsDevice. */
public class MainActivityTest extends AppTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String nextStartedName(MainActivity main, int position) {
        clickItem(main.findViewById(R.id.gridview), position);
        return nextStarted().getComponent().getClassName();
    }

    /** Taps a grid entry and opens the list it starts. */
    private static Activity opened(MainActivity main, int position) throws Exception {
        // open turns the started intent into a running activity so its views can be read.
        clickItem(main.findViewById(R.id.gridview), position);
        return open(nextStarted());
    }

    private static String title(Activity list) {
        return ((TextView) list.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void gridCountsSavedRemotesAndOpensEachDeviceList() throws Exception {
        saveRemote("Samsung TV 1", "TV");
        // With no IR service registered there is no hand-over, so nextStarted sees only the
        // screens the taps start.
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.gridview);

        // One saved remote gives "(1) Saved Remotes", with the count in parentheses before the
        // label.
        assertEquals("(1) Saved Remotes", ((Word) grid.getItemAtPosition(0)).getmText());
        // Positions 1 and 4 are the TV and set-top-box entries.
        assertEquals("Remote For TV", title(opened(main, 1)));
        assertEquals("Remote For Set-top-box", title(opened(main, 4)));
        // The last entry is found through getCount() - 1, so the check holds however many entries
        // come before it.
        assertEquals("Streaming Media", ((Word) grid.getItemAtPosition(grid.getCount() - 1)).getmText());
        assertEquals(RemoteStreamingMediaPlayersList.class.getName(), nextStartedName(main, grid.getCount() - 1));
    }

    @Test
    public void irServiceWithoutEmitterOpensModelsDevice() {
        // An IR service that reports no emitter sends the user to ModelsDevice as soon as
        // MainActivity is created.
        IrEmitter.install(false, false);
        main();
        assertEquals(ModelsDevice.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noSavedRemoteOpensModelsDevice() {
        // An emitter with nothing saved also hands over to ModelsDevice.
        IrEmitter.install(true, false);
        main();
        assertEquals(ModelsDevice.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emitterAndASavedRemoteStayOnTheGrid() {
        // An emitter together with a saved remote keeps the grid on screen.
        IrEmitter.install(true, false);
        saveRemote("Samsung TV 1", "TV");
        main();
        assertNull(nextStarted());
    }

    @Test
    public void backGoesToTheHomeScreen() {
        MainActivity main = main();
        // Back starts the home screen.
        main.onBackPressed();
        Intent next = nextStarted();
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
