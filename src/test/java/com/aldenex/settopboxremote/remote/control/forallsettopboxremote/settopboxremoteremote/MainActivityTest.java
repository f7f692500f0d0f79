package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteACList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteSetTopBoxList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteStreamingMediaPlayersList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteTvList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.ModelsDevice;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: MainActivity's grid, its saved-remote count, and when it hands over to ModelsDevice. */
public class MainActivityTest extends AppTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String opened(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridview);
        clickItem(grid, position);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void gridCountsSavedRemotesAndOpensEachDeviceList() {
        saveRemote("Samsung TV 1", "TV");
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.gridview);

        assertEquals("(1) Saved Remotes", ((Word) grid.getItemAtPosition(0)).getmText());
        assertEquals(RemoteTvList.class.getName(), opened(main, 1));
        assertEquals(RemoteACList.class.getName(), opened(main, 2));
        assertEquals(RemoteSetTopBoxList.class.getName(), opened(main, 4));
        assertEquals("Streaming Media", ((Word) grid.getItemAtPosition(grid.getCount() - 1)).getmText());
        assertEquals(RemoteStreamingMediaPlayersList.class.getName(), opened(main, grid.getCount() - 1));
    }

    @Test
    public void irServiceWithoutEmitterOpensModelsDevice() {
        IrEmitter.install(false, false);
        main();
        assertEquals(ModelsDevice.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noSavedRemoteOpensModelsDevice() {
        IrEmitter.install(true, false);
        main();
        assertEquals(ModelsDevice.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emitterAndASavedRemoteStayOnTheGrid() {
        IrEmitter.install(true, false);
        saveRemote("Samsung TV 1", "TV");
        main();
        assertNull(nextStarted());
    }

    @Test
    public void backGoesToTheHomeScreen() {
        MainActivity main = main();
        main.onBackPressed();
        Intent next = nextStarted();
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
