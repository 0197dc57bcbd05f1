/*
 * Shows the conference's Q&A permission switches in an alert dialog and changes them through
 * ConfMgr commands. createContent inflates and binds the views. update reads the current settings
 * from ConfMgr and passes the view-all setting to applyQuestionVisibility, which lays out the two
 * view-mode rows and the upvote and comment options. Clicks go through onClick to one handler per
 * row; each handler sends a command and changes the UI only if handleConfCmd reports success.
 * While the dialog is resumed, a ConfUI listener re-runs update on certain status changes, so the
 * dialog follows settings changed through the conference.
 */
package com.belrozo.videobox.fragment.qa.moreoptions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class QaMoreOptionsDialog extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Clickable row for anonymous asking; its check mark is allowAskQaCheck, which
     * toggleAllowAskQa flips.
     */
    private View allowAskQaOption;

    private CheckedTextView allowAskQaCheck;

    /**
     * Created on the first onResume and then reused, so onPause removes the same instance that
     * onResume registered.
     */
    private ConfUI.IConfUIListener confListener;

    private CheckedTextView canUpVoteCheck;

    private CheckedTextView canCommentCheck;

    /**
     * Like canCommentOption, this row is GONE whenever view-all is off; applyQuestionVisibility
     * decides.
     */
    private View canUpVoteOption;

    private View canCommentOption;

    private TextView canCommentText;

    private TextView canUpVoteText;

    private View allQuestionsLayout;

    private View answerQaOnlyLayout;

    /**
     * At most one of the two selection images is VISIBLE; the other is INVISIBLE, so both rows
     * keep their size.
     */
    private ImageView allQuestionsCheckImage;

    private ImageView answerQaOnlyCheckImage;

    private TextView allQuestionsText;

    private TextView answerQaOnlyText;

    /**
     * Shown only in view-all mode, together with the comment and upvote rows.
     */
    private View dividerView;

    /**
     * The back button can cancel the dialog; onCreateDialog also lets a touch outside it cancel.
     */
    public QaMoreOptionsDialog() {
        setCancelable(true);
    }

    /**
     * Does nothing for a null or destroyed activity, so no fragment is committed to a finished
     * activity. The class name is the tag that dismissFrom later looks up.
     */
    public static void show(ZMActivity activity) {
        if (activity != null && !activity.isDestroyed()) {
            final QaMoreOptionsDialog dialog = new QaMoreOptionsDialog();
            dialog.show(activity.getSupportFragmentManager(), QaMoreOptionsDialog.class.getName());
        }
    }

    /**
     * Finds the dialog by the tag that show uses and dismisses it; a null manager or a missing
     * fragment is a no-op.
     */
    public static void dismissFrom(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        final QaMoreOptionsDialog dialog = (QaMoreOptionsDialog) fragmentManager.findFragmentByTag(QaMoreOptionsDialog.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // createContent runs here, so every view field is bound before onResume calls update. The
        // cancel button's listener is empty and adds no work of its own.
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTheme(R.style.ZMDialog_Material)
                .setView(createContent())
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        final Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops status callbacks from reaching the dialog while it is paused; onResume registers
        // the listener again.
        ConfUI.getInstance().removeListener(confListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and followed by a refresh, so settings that changed while
        // paused show up on return.
        if (confListener == null) {
            confListener = new ConfUI.SimpleConfUIListener() {

                @Override
                public boolean onConfStatusChanged2(int status, long data) {
                    // Q&A related conference status codes
                    if (status == 30 || status == 32 || status == 33 || status == 34) {
                        // Re-reads every setting rather than patching one control, so any of these
                        // statuses leaves the dialog matching ConfMgr.
                        update();
                    }
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(confListener);
        update();
    }

    private View createContent() {
        // Inflated with the same theme the builder uses, so the content matches the dialog's
        // style.
        View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material), R.layout.zm_dialog_qa_more, null);
        allowAskQaOption = view.findViewById(R.id.optionChkAllowAskQA);
        canCommentOption = view.findViewById(R.id.optionChkCanComment);
        canUpVoteOption = view.findViewById(R.id.optionChkCanUpVote);
        // Listeners sit on the whole option rows, not on the check views, and onClick dispatches
        // on these row ids.
        allowAskQaOption.setOnClickListener(this);
        canCommentOption.setOnClickListener(this);
        canUpVoteOption.setOnClickListener(this);
        allowAskQaCheck = (CheckedTextView) view.findViewById(R.id.chkAllowAskQA);
        canUpVoteCheck = (CheckedTextView) view.findViewById(R.id.chkCanUpVote);
        canCommentCheck = (CheckedTextView) view.findViewById(R.id.chkCanComment);
        canCommentText = (TextView) view.findViewById(R.id.txtCanComment);
        canUpVoteText = (TextView) view.findViewById(R.id.txtCanUpVote);
        allQuestionsLayout = view.findViewById(R.id.llAllQuestions);
        answerQaOnlyLayout = view.findViewById(R.id.llAnswerQaOnly);
        allQuestionsCheckImage = (ImageView) view.findViewById(R.id.imgSelectedAllQuestions);
        answerQaOnlyCheckImage = (ImageView) view.findViewById(R.id.imgSelectedAnswerQaOnly);
        allQuestionsText = (TextView) view.findViewById(R.id.txtAllQuestions);
        answerQaOnlyText = (TextView) view.findViewById(R.id.txtAnswerQaOnly);
        dividerView = view.findViewById(R.id.viewDivider);
        allQuestionsLayout.setOnClickListener(this);
        answerQaOnlyLayout.setOnClickListener(this);
        // Fills the freshly bound views with the current settings before the dialog first appears.
        update();
        return view;
    }

    private void update() {
        // allowAskQaCheck shows whether createContent has bound the views; until it has, there is
        // nothing to update.
        if (allowAskQaCheck == null) {
            return;
        }

        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr == null) {
            return;
        }
        // The comment and upvote checks are not set here; applyQuestionVisibility syncs them, and
        // only when view-all is on.
        allowAskQaCheck.setChecked(confMgr.isAllowAskQuestionAnonymously());
        applyQuestionVisibility(confMgr.isAllowAttendeeViewAllQuestion());
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int id = v.getId();
        if (id == R.id.optionChkAllowAskQA) {
            toggleAllowAskQa();
        } else if (id == R.id.optionChkCanComment) {
            toggleCanComment();
        } else if (id == R.id.optionChkCanUpVote) {
            toggleCanUpVote();
        } else if (id == R.id.llAnswerQaOnly) {
            selectAnswerQaOnly();
        } else if (id == R.id.llAllQuestions) {
            selectAllQuestions();
        }

    }

    /**
     * Sends the switch only when view-all is on, so tapping the row that is already selected does
     * nothing. The UI changes only if the command succeeds; on failure it stays as it is until the
     * next update.
     */
    private void selectAnswerQaOnly() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr == null) {
            return;
        }
        if (confMgr.isAllowAttendeeViewAllQuestion()) {
            boolean result = confMgr.handleConfCmd(112);
            if (result) {
                applyQuestionVisibility(false);
            }
        }
    }

    /**
     * Mirror of selectAnswerQaOnly: it acts only when view-all is off. On success it shows the
     * view-all layout, which also reveals and syncs the comment and upvote rows.
     */
    private void selectAllQuestions() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr == null) {
            return;
        }
        if (!confMgr.isAllowAttendeeViewAllQuestion()) {
            boolean result = confMgr.handleConfCmd(111);
            if (result) {
                applyQuestionVisibility(true);
            }
        }
    }

    /**
     * Picks the command from the current setting and, on success, shows the opposite state. For
     * example, if anonymous asking is allowed, 110 is sent and the check is cleared; if it is not
     * allowed, 109 is sent and the check is set.
     */
    private void toggleAllowAskQa() {
        boolean isAllowAskQa = ConfMgr.getInstance().isAllowAskQuestionAnonymously();
        boolean result = ConfMgr.getInstance().handleConfCmd(isAllowAskQa ? 110 : 109);
        if (result) {
            allowAskQaCheck.setChecked(!isAllowAskQa);
        }
    }

    /**
     * Same pattern for attendee answers: 116 is sent when they are currently allowed, 115
     * otherwise, and the check changes only if the command succeeds.
     */
    private void toggleCanComment() {
        boolean canComment = ConfMgr.getInstance().isAllowAttendeeAnswerQuestion();
        boolean result = ConfMgr.getInstance().handleConfCmd(canComment ? 116 : 115);
        if (result) {
            canCommentCheck.setChecked(!canComment);
        }
    }

    /**
     * Same pattern for upvoting: 114 is sent when it is currently allowed, 113 otherwise.
     */
    private void toggleCanUpVote() {
        boolean canUpvote = ConfMgr.getInstance().isAllowAttendeeUpvoteQuestion();
        boolean result = ConfMgr.getInstance().handleConfCmd(canUpvote ? 114 : 113);
        if (result) {
            canUpVoteCheck.setChecked(!canUpvote);
        }
    }

    /**
     * Lays out the view-mode rows and the rows that depend on them for the given mode. If ConfMgr
     * or its context is missing, the method returns early and leaves every view as it was.
     */
    private void applyQuestionVisibility(boolean viewAll) {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr == null) {
            return;
        }
        CmmConfContext confContext = confMgr.getConfContext();
        if (confContext == null) {
            return;
        }
        Resources res = getResources();
        // When the mode cannot be changed, both rows are disabled and greyed (alpha 0.3, dim
        // text), but their images still mark the active mode.
        if (confContext.isAllowAttendeeViewAllQuestionChangable()) {
            allQuestionsLayout.setEnabled(true);
            answerQaOnlyLayout.setEnabled(true);
            allQuestionsCheckImage.setAlpha(1.0f);
            answerQaOnlyCheckImage.setAlpha(1.0f);
            allQuestionsText.setTextColor(res.getColor(R.color.zm_text_light_dark));
            answerQaOnlyText.setTextColor(res.getColor(R.color.zm_text_light_dark));
        } else {
            allQuestionsLayout.setEnabled(false);
            answerQaOnlyLayout.setEnabled(false);
            allQuestionsCheckImage.setAlpha(0.3f);
            answerQaOnlyCheckImage.setAlpha(0.3f);
            allQuestionsText.setTextColor(res.getColor(R.color.zm_text_dim));
            answerQaOnlyText.setTextColor(res.getColor(R.color.zm_text_dim));
        }
        // In view-all mode the comment and upvote rows appear with their checks synced from
        // ConfMgr, and each row is enabled only if the context says its setting can change.
        if (viewAll) {
            allQuestionsCheckImage.setVisibility(View.VISIBLE);
            answerQaOnlyCheckImage.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            canCommentOption.setVisibility(View.VISIBLE);
            canUpVoteOption.setVisibility(View.VISIBLE);
            canUpVoteCheck.setChecked(confMgr.isAllowAttendeeUpvoteQuestion());
            canCommentCheck.setChecked(confMgr.isAllowAttendeeAnswerQuestion());
            if (confContext.isAllowAttendeeUpvoteQuestionChangable()) {
                canUpVoteOption.setEnabled(true);
                canUpVoteCheck.setEnabled(true);
                canUpVoteText.setTextColor(res.getColor(R.color.zm_text_light_dark));
            } else {
                canUpVoteOption.setEnabled(false);
                canUpVoteCheck.setEnabled(false);
                canUpVoteText.setTextColor(res.getColor(R.color.zm_text_dim));
            }
            if (confContext.isAllowAttendeeAnswerQuestionChangable()) {
                canCommentOption.setEnabled(true);
                canCommentCheck.setEnabled(true);
                canCommentText.setTextColor(res.getColor(R.color.zm_text_light_dark));
            } else {
                canCommentOption.setEnabled(false);
                canCommentCheck.setEnabled(false);
                canCommentText.setTextColor(res.getColor(R.color.zm_text_dim));
            }
        } else {
            // In the other mode the divider and both option rows are GONE and take no space; their
            // checks keep whatever they last showed.
            allQuestionsCheckImage.setVisibility(View.INVISIBLE);
            answerQaOnlyCheckImage.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            canCommentOption.setVisibility(View.GONE);
            canUpVoteOption.setVisibility(View.GONE);
        }
    }
}
