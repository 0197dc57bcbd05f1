/*
 * Row for the Q&A list that adds a count, fixed at construction, to the shared text and question,
 * and reports row type 7.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaAnswerItem extends QaQuestionItem {

    private int count;

    public QaAnswerItem(String text, ZoomQAQuestion question, int count) {
        super(text, question);
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
