/*
 * Shows the audio output dialog over a conference activity while a Bluetooth headset is reported.
 * It checks the rows listed, which row is marked current, and what a tap on a row does. Tapping
 * Bluetooth shows a spinner in its row before the dialog closes, while tapping the wired headset
 * switches and closes at once. Rows are tapped with synthetic touch events sent to the
 * RecyclerView, so the list's own touch handling decides which item was hit.
 */
package com.belrozo.videobox.audiooutput;

import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class AudioOutputDialogTest {

    private static final String TAG = AudioOutputDialog.class.getName();
    private ConfActivity activity;
    private RecyclerView list;

    @Before
    public void showWithABluetoothHeadset() {
        // The headset and the audio source are set before the activity exists, so the dialog
        // builds its list from this state.
        HeadsetUtil.getInstance().setBluetoothHeadset(true, "Buds");
        ConfMgr.getInstance().getAudioObj().switchAudioSource(0);
        // Advancing the main looper by a second runs anything these changes posted before the
        // activity is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        AudioOutputDialog.showDialog(activity.getSupportFragmentManager());
        // shown idles the looper so the fragment commit runs, then returns the dialog found under
        // the class-name tag.
        list = shown(activity, TAG).findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // Returns only rows the layout manager has laid out; a position with no laid-out row gives
        // null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void tap(int position) {
        View row = row(position);
        // Row left and top are relative to the list, so 10 px in from the row's corner is a point
        // inside that row in the list's coordinates.
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point form a tap, which the list turns
        // into a click on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheOutputsWithTheCurrentOneChecked() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Buds(Bluetooth)", ((TextView) row(0).findViewById(R.id.txtLabel)).getText().toString());
        assertEquals("Wired headset", ((TextView) row(1).findViewById(R.id.txtLabel)).getText().toString());
        assertEquals("Speaker", ((TextView) row(2).findViewById(R.id.txtLabel)).getText().toString());
        // Only the Speaker row, the source chosen in setup, has its check mark area visible.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.fr_left).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.fr_left).getVisibility());
    }

    @Test
    public void bluetoothShowsASpinnerUntilItsAudioIsOn() {
        tap(0);
        // The source type changes as soon as the row is tapped, before any looper time passes.
        assertEquals(3, ConfUI.getInstance().getCurrentAudioSourceType());

        // After 200 ms the dialog is still open, and the Bluetooth row shows a progress bar in
        // place of its icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.imgIcon).getVisibility());

        // By 700 ms in all, the dialog has closed on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shown(activity, TAG));
    }

    @Test
    public void wiredHeadsetSwitchesAndCloses() {
        tap(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Within 200 ms the wired headset is the source and the dialog is gone, with no spinner
        // stage.
        assertEquals(2, ConfUI.getInstance().getCurrentAudioSourceType());
        assertNull(shown(activity, TAG));
    }
}
