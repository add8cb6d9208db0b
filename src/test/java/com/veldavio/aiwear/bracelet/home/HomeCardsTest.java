/*
 * Drives the home card editor of a freshly set-up MainActivity with Robolectric. A first save is
 * refused with a toast, leaving the editor open and nothing stored. A second save is accepted,
 * stores five topics and, once the editor's result is handed back, Home's topic list shows them in
 * the order asserted.
 */
package com.veldavio.aiwear.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.TopicAdapter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.TopicBean;
import com.veldavio.aiwear.bracelet.module.home.view.EditTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Choosing the home cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void theChosenCardsAreSavedAndShownOnHomeAndFewerThanFourAreRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditTopicActivity edit = Bands.open(main, R.id.tvEditTopic);
        // Saving after these four clicks is expected to be refused, so the toast, the open editor
        // and the empty topic table are all checked together.
        for (int row : new int[]{R.id.rlSport, R.id.rlHeart, R.id.rlSleep, R.id.rlWeightRecord}) {
            Bands.click(edit, row);
        }
        Bands.click(edit, R.id.save);
        assertTrue(ShadowToast.showedToast("Select at least 4 items"));
        assertFalse(edit.isFinishing());
        assertTrue(DBManager.INSTANCE.getMTopicBeanManager().loadAll().isEmpty());

        // These two further clicks change the selection to one the editor accepts: it finishes and
        // the topic table holds five rows.
        Bands.click(edit, R.id.rlSleep);
        Bands.click(edit, R.id.rlTemperature);
        Bands.click(edit, R.id.save);
        assertTrue(edit.isFinishing());
        assertEquals(5, DBManager.INSTANCE.getMTopicBeanManager().loadAll().size());
        // Robolectric does not pass the finished editor's result back by itself, so it is handed
        // to MainActivity here before Home's list is read.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        List<String> cards = new ArrayList<>();
        RecyclerView rv = main.findViewById(R.id.rvTopic);
        for (TopicBean card : ((TopicAdapter) rv.getAdapter()).getData()) {
            cards.add(card.getTopicString());
        }
        assertEquals("[Electric shock, Sleep, Blood oxygen, Blood pressure, Body temperature]", cards.toString());
    }
}
