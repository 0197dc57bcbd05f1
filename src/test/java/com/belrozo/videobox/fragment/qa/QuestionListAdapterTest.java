/*
 * Checks how QuestionListAdapter turns one fixed list of items about a single question into row
 * views. A shared fixture builds the question, its upvotes, answers and live answerer, and each
 * test wraps the same item list in an adapter for one list mode. The row helper creates and binds
 * a fresh holder per position, and the assertions read the bound text, colour and visibility back.
 * Conference state lives in ConfMgr rather than in the adapter, so a command sent between binds
 * changes what later binds show.
 */
package com.belrozo.videobox.fragment.qa;

import static org.junit.Assert.*;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAAnswer;
import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;
import com.belrozo.videobox.fragment.qa.items.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.widget.recyclerview.RecyclerViewHolder;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class QuestionListAdapterTest {

    /**
     * The Robolectric application context; it builds the parent list and resolves the expected
     * colour values.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Parent that every created holder is inflated against; it is rebuilt before each test.
     */
    private RecyclerView parent;
    private ZoomQAQuestion question;
    private List<QaQuestionItem> items;

    @Before
    public void aQuestionWithAnswers() {
        parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // State is set on the instance returned by ConfMgr.getInstance, which the bound rows also
        // read, so each test resends this command and re-adds both users.
        ConfMgr.getInstance().handleConfCmd(113);
        // Users are keyed by these ids; the question's author and the answers' senders refer back
        // to them, and the asserted display names come from these entries.
        ConfMgr.getInstance().addUser("ann@conf", new CmmUser("Ann", null, CmmUser.KIND_NORMAL));
        ConfMgr.getInstance().addUser("room@conf", new CmmUser("Room 4", null, CmmUser.KIND_H323));
        // The id "q1" is what refreshItemById matches later; "q2" is never added, so it must miss.
        question = new ZoomQAQuestion("q1", "ann@conf", "When does it end?", 0, false);
        // Two upvote calls give the count "2" that row 0 is expected to show.
        question.upvote(false);
        question.upvote(true);
        // This answer's true flag goes with the private-answer label that row 2 is expected to
        // show as visible.
        question.addAnswer(new ZoomQAAnswer("room@conf", "At five", 0, true));
        // The sender "myself" was never added as a user, yet row 3 is expected to name it "You".
        question.addAnswer(new ZoomQAAnswer("myself", "Or six", 0, false));
        question.setLiveAnswering("room@conf");
        // Positions 0 to 7 follow this list order, and every test addresses rows only by these
        // positions.
        items = new ArrayList<>(Arrays.asList(
                new QaSpacerItem(null, question),
                new QaTitleItem(null, question),
                new QaIndexedItem(null, question, 0),
                new QaIndexedItem(null, question, 1),
                new QaAnswerItem(null, question, 2),
                new QaFooterItem(null, question),
                new QaEmptyItem(null, question),
                new QaDividerItem(null, question)));
    }

    /**
     * Builds the row the way a RecyclerView would: the view type for the position picks the
     * holder, and then the holder is bound. A new holder on each call means every assertion sees a
     * bind of the current state rather than a reused view.
     */
    private View row(QuestionListAdapter adapter, int position) {
        RecyclerViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Fails the test with a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsQuestionsAnswersAndUpvotes() {
        // The mode is passed to the adapter as the enum's ordinal, not as the enum itself.
        QuestionListAdapter adapter = new QuestionListAdapter(items, QAListMode.MODE_OPEN_QUESTIONS.ordinal());
        View q = row(adapter, 0);
        assertEquals("When does it end?", text(q, R.id.txtQuestion));
        assertEquals("Ann", text(q, R.id.txtQuestionName));
        assertEquals("2", text(q, R.id.txtUpVoteCount));
        // Colours are compared as resolved ARGB ints, so the resource is turned into an int
        // through the context first.
        assertEquals(context.getColor(R.color.zm_text_light_orange),
                ((TextView) q.findViewById(R.id.txtUpVoteCount)).getCurrentTextColor());

        assertEquals("Live answer by Room 4", text(row(adapter, 1), R.id.txtLivingAnswerDesc));
        View a = row(adapter, 2);
        assertEquals("Room 4", text(a, R.id.txtAnswerName));
        assertEquals("At five", text(a, R.id.txtAnswer));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtPrivateAnswer).getVisibility());
        assertEquals("You", text(row(adapter, 3), R.id.txtAnswerName));
        assertEquals(View.INVISIBLE, row(adapter, 5).findViewById(R.id.txtNegative).getVisibility());
        assertEquals("Live answer by You", text(row(adapter, 6), R.id.txtWaitingLiveAnswer));

        // Row 0 is built again after the command, because a row bound earlier would not reflect
        // it.
        ConfMgr.getInstance().handleConfCmd(114);
        assertEquals(View.INVISIBLE, row(adapter, 0).findViewById(R.id.llUpvote).getVisibility());
    }

    @Test
    public void expandsAndCollapsesTheFeedback() {
        QuestionListAdapter adapter = new QuestionListAdapter(items, QAListMode.MODE_OPEN_QUESTIONS.ordinal());
        assertEquals("2 feedbacks", text(row(adapter, 4), R.id.txtMoreFeedback));

        // Toggling is keyed by position, while refreshing is keyed by question id. The refresh
        // returns true because "q1" is the question behind these items.
        adapter.toggleExpanded(4);
        assertTrue(adapter.refreshItemById("q1"));
        assertEquals("Collapse", text(row(adapter, 4), R.id.txtMoreFeedback));

        // A second toggle brings back the count label, so toggling flips the state rather than
        // only setting it.
        adapter.toggleExpanded(4);
        assertEquals("2 feedbacks", text(row(adapter, 4), R.id.txtMoreFeedback));
        assertFalse(adapter.refreshItemById("q2"));
    }

    @Test
    public void dismissedModeGreysTheUpvoteAndHidesTheActions() {
        // The same items in dismissed mode: the upvote count turns grey and both action views in
        // row 5 turn invisible.
        QuestionListAdapter adapter = new QuestionListAdapter(items, QAListMode.MODE_DISMISSED_QUESTIONS.ordinal());
        assertEquals(context.getColor(R.color.zm_status_text_deep_grey),
                ((TextView) row(adapter, 0).findViewById(R.id.txtUpVoteCount)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, row(adapter, 5).findViewById(R.id.txtPositive).getVisibility());
        assertEquals(View.INVISIBLE, row(adapter, 5).findViewById(R.id.txtNegative).getVisibility());
    }
}
