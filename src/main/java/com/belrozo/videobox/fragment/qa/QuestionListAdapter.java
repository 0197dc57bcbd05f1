/*
 * Binds Q&A list rows for a recycler view: each row is a QaQuestionItem whose item type picks a
 * layout registered in the constructor and a branch of convert. Question text, upvotes, answerer
 * names and avatars come from the conference's Q&A component, read once when the adapter is built;
 * if that is null, convert binds nothing. The mode ordinal given to the constructor decides
 * whether upvote and panelist actions stay clickable. Expansion of feedback lists lives in
 * expandedItems: toggleExpanded flips it without notifying, and convert reads it when a type 7 row
 * is bound.
 */
package com.belrozo.videobox.fragment.qa;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAAnswer;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;
import com.belrozo.videobox.fragment.qa.items.QaAnswerItem;
import com.belrozo.videobox.fragment.qa.items.QaIndexedItem;
import com.belrozo.videobox.fragment.qa.items.QaQuestionItem;
import com.belrozo.videobox.view.AvatarView;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.CollectionsUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;
import us.zoom.androidlib.widget.recyclerview.MultiItemRecyclerAdapter;
import us.zoom.androidlib.widget.recyclerview.RecyclerViewHolder;
import us.zoom.videomeetings.R;

public class QuestionListAdapter extends MultiItemRecyclerAdapter<QaQuestionItem, RecyclerViewHolder> {
    // Question ids whose feedback list is expanded
    private HashMap<String, String> expandedItems = new HashMap<>();
    /**
     * Held as an int ordinal, not the enum; the constructor overwrites this default, and convert
     * only compares it with MODE_DISMISSED_QUESTIONS.ordinal().
     */
    private int currentMode = QAListMode.MODE_OPEN_QUESTIONS.ordinal();

    /**
     * Final and fetched at construction, so a component that was null then stays null and every
     * row is left unbound.
     */
    private final ZoomQAComponent qaComponent = ConfMgr.getInstance().getQAComponent();

    public QuestionListAdapter(List<QaQuestionItem> list, int mode) {
        super(list);
        this.currentMode = mode;
        // Type 5 (divider) gets a layout here but no branch in convert, so it shows its layout as
        // is.
        addItemType(1, R.layout.zm_qa_list_item_question);
        addItemType(2, R.layout.zm_qa_list_item_live_answer);
        addItemType(3, R.layout.zm_qa_list_item_answer);
        addItemType(6, R.layout.zm_qa_list_item_panelist_action);
        addItemType(7, R.layout.zm_qa_list_item_expand_collapse);
        addItemType(8, R.layout.zm_qa_list_item_waiting_live_answer);
        addItemType(5, R.layout.zm_qa_list_item_divider);
    }

    /**
     * Returns the live map itself, so a caller that changes it changes what type 7 rows show on
     * their next bind.
     */
    public HashMap<String, String> getExpandedItems() {
        return this.expandedItems;
    }

    /**
     * expandedItems is not cleared here, so a question expanded before keeps its state if its id
     * appears in the new list.
     */
    public void updateItems(List<QaQuestionItem> list) {
        setNewData(list);
    }

    /**
     * Only the first question row (type 1) whose question has this item id is refreshed. The index
     * counts every entry, null ones included, so it stays equal to the list position. Returns false
     * for an empty list or no match.
     */
    public boolean refreshItemById(@NonNull String questionId) {
        List<QaQuestionItem> items = getData();
        if (CollectionsUtil.isEmpty(items)) {
            return false;
        }
        int index = 0;
        for (QaQuestionItem item : items) {
            if (item != null && item.getItemType() == 1 && item.getQuestion() != null && questionId.equals(item.getQuestion().getItemID())) {
                notifyItemChanged(index);
                return true;
            }
            index++;
        }
        return false;
    }

    public void toggleExpanded(int position) {
        // Only type 7 rows toggle; an empty or null id is skipped so no blank key enters the map.
        if (position < getItemCount()) {
            QaQuestionItem item = getItem(position);
            if (item.getItemType() == 7) {
                ZoomQAQuestion question = item.getQuestion();
                if (question != null) {
                    String itemId = question.getItemID();
                    if (!StringUtil.isEmptyOrNull(itemId)) {
                        // Only the key matters, the value repeats it; for id "q1" the first call
                        // adds it and a second call removes it again.
                        if (this.expandedItems.containsKey(itemId)) {
                            this.expandedItems.remove(itemId);
                        } else {
                            this.expandedItems.put(itemId, itemId);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void convert(RecyclerViewHolder helper, QaQuestionItem item) {
        // A null component or a null question leaves the holder as it was, whatever it showed
        // before.
        if (this.qaComponent != null) {
            ZoomQAQuestion question = item.getQuestion();
            if (question != null) {
                switch (item.getItemType()) {
                    case 1:
                        String askerName;
                        helper.setText(R.id.txtQuestion, question.getText());
                        // Anonymous questions show a fixed label and never look up the sender's
                        // name.
                        if (question.isAnonymous()) {
                            askerName = this.mContext.getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047);
                        } else {
                            askerName = StringUtil.safeString(this.qaComponent.getUserNameByJID(question.getSenderJID()));
                        }
                        helper.setText(R.id.txtQuestionName, askerName);
                        helper.setText(R.id.txtQuestionTime, TimeUtil.formatTime(this.mContext, question.getTimeStamp()));
                        if (QAUtils.isUpvoteEnabled()) {
                            // The count is hidden at zero, so 0 upvotes shows only the icon while
                            // 3 shows "3".
                            helper.setShown(R.id.txtUpVoteCount, question.getUpvoteNum() != 0);
                            helper.setText(R.id.txtUpVoteCount, String.valueOf(question.getUpvoteNum()));
                            boolean selfUpvoted = question.isMySelfUpvoted();
                            helper.setVisible(R.id.llUpvote, true);
                            // In dismissed mode the icon is the disabled one, the count is grey,
                            // and no click listener is added to llUpvote.
                            if (this.currentMode == QAListMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                                helper.setImageResource(R.id.imgUpVote, R.drawable.zm_ic_upvote_disable);
                                helper.setTextColor(R.id.txtUpVoteCount, this.mContext.getResources().getColor(R.color.zm_status_text_deep_grey));
                            } else {
                                // Orange count and active icon mark the user's own upvote;
                                // otherwise grey and the plain icon.
                                helper.setImageResource(R.id.imgUpVote, selfUpvoted ? R.drawable.zm_ic_upvote_active : R.drawable.zm_ic_upvote);
                                Resources res = this.mContext.getResources();
                                int colorId;
                                if (selfUpvoted) {
                                    colorId = R.color.zm_text_light_orange;
                                } else {
                                    colorId = R.color.zm_status_text_deep_grey;
                                }
                                helper.setTextColor(R.id.txtUpVoteCount, res.getColor(colorId));
                                helper.addOnClickListener(R.id.llUpvote);
                            }
                        } else {
                            helper.setVisible(R.id.llUpvote, false);
                        }
                        boolean isMyQuestion = QAUtils.isMyQuestion(question);
                        // The divider line is hidden under the user's own questions.
                        helper.setVisible(R.id.dividerLine, !isMyQuestion);
                        return;
                    case 2:
                        // Answered text appears only when live answers exist and nobody is
                        // answering now; with 2 still answering, the waiting text lists their
                        // names from QAUtils.
                        if (question.hasLiveAnswers() && question.getLiveAnsweringCount() == 0) {
                            helper.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_question_ansered_41047));
                            return;
                        }
                        helper.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_waiting_live_answer_41047, QAUtils.getLiveAnswererNames(this.mContext, question)));
                        return;
                    case 3:
                        // Type 3 rows must be QaIndexedItem; the index picks the answer, and an
                        // index at or past getAnswerCount leaves the row unbound.
                        int answerIndex = ((QaIndexedItem) item).getIndex();
                        if (answerIndex < question.getAnswerCount()) {
                            ZoomQAAnswer answer = question.getAnswerAt(answerIndex);
                            if (answer != null) {
                                String answererId = answer.getSenderJID();
                                // "You" is shown only when the sender id is non-empty and equals
                                // the user's own JID; an empty id goes to the name lookup.
                                if (StringUtil.isEmptyOrNull(answererId) || !StringUtil.isSameString(this.qaComponent.getMyJID(), answererId)) {
                                    helper.setText(R.id.txtAnswerName, this.qaComponent.getUserNameByJID(answererId));
                                } else {
                                    helper.setText(R.id.txtAnswerName, this.mContext.getString(R.string.zm_qa_you));
                                }
                                helper.setText(R.id.txtAnswerTime, TimeUtil.formatTime(this.mContext, answer.getTimeStamp()));
                                helper.setText(R.id.txtAnswer, answer.getText());
                                helper.setVisible(R.id.txtPrivateAnswer, answer.isPrivate());
                                AvatarView avatarView = (AvatarView) helper.getView(R.id.avatarView);
                                CmmUser user;
                                // The avatar checks run in order: empty id, no matching user,
                                // view-only, H.323 and pure call-in users each get a fixed
                                // drawable; only a remaining user gets a picture path, an
                                // id-seeded colour and a name.
                                if (StringUtil.isEmptyOrNull(answererId)) {
                                    avatarView.setAvatar(R.drawable.zm_no_avatar);
                                    return;
                                }
                                user = ConfMgr.getInstance().getUserByQAAttendeeJID(answererId);
                                if (user != null) {
                                    // A user with more than one of these flags gets the drawable
                                    // of the first check it matches.
                                    if (user.isViewOnlyUser()) {
                                        avatarView.setAvatar(R.drawable.zm_no_avatar);
                                        return;
                                    } else if (user.isH323User()) {
                                        avatarView.setAvatar(R.drawable.zm_h323_avatar);
                                        return;
                                    } else if (user.isPureCallInUser()) {
                                        avatarView.setAvatar(R.drawable.zm_phone_avatar);
                                        return;
                                    } else {
                                        avatarView.setAvatar(user.getSmallPicPath());
                                        avatarView.setBgColorSeedString(answererId);
                                        avatarView.setName(this.qaComponent.getUserNameByJID(answererId));
                                        return;
                                    }
                                }
                                avatarView.setAvatar(R.drawable.zm_no_avatar);
                                return;
                            }
                            return;
                        }
                        return;
                    case 6:
                        // Dismissed mode hides both actions and returns before any click listener
                        // is added.
                        if (this.currentMode == QAListMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                            helper.setVisible(R.id.txtNegative, false);
                            helper.setVisible(R.id.txtPositive, false);
                            return;
                        } else if (QAUtils.isNegativeActionHidden(question)) {
                            helper.setVisible(R.id.txtNegative, false);
                        } else {
                            helper.setVisible(R.id.txtNegative, true);
                        }
                        helper.addOnClickListener(R.id.txtPositive);
                        helper.addOnClickListener(R.id.txtNegative);
                        return;
                    case 7:
                        // Type 7 items must be QaAnswerItem. Expansion is looked up by the
                        // question's item id, the key toggleExpanded stores.
                        QaAnswerItem answerItem = (QaAnswerItem) item;
                        ImageView imgDropDown = (ImageView) helper.getView(R.id.imgDropdown);
                        boolean isExpanded = false;
                        String questionId = question.getItemID();
                        if (questionId != null && this.expandedItems.containsKey(questionId)) {
                            isExpanded = true;
                        }
                        // Expanded turns the arrow 180 degrees and offers to collapse; collapsed
                        // resets it to 0 and shows the count from getCount, e.g. 4 feedbacks.
                        if (isExpanded) {
                            imgDropDown.setRotation(180.0f);
                            helper.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_collapse_feedback_41047));
                        } else {
                            imgDropDown.setRotation(0.0f);
                            helper.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_count_feedbacks_41047, answerItem.getCount()));
                        }
                        // The whole plMoreFeedback area reports clicks, which callers can pair
                        // with toggleExpanded.
                        helper.addOnClickListener(R.id.plMoreFeedback);
                        return;
                    case 8:
                        // Reuses the waiting text with the user's own "you" label as the answerer
                        // name, and makes txtPositive clickable.
                        helper.setText(R.id.txtWaitingLiveAnswer, this.mContext.getString(R.string.zm_qa_msg_waiting_live_answer_41047, this.mContext.getString(R.string.zm_qa_you)));
                        helper.addOnClickListener(R.id.txtPositive);
                        return;
                    // Covers type 5 dividers and any type without a branch, which stay unbound.
                    default:
                        return;
                }
            }
        }
    }
}
