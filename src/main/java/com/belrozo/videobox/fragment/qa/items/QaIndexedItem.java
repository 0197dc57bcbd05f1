/*
 * Row that adds an index, fixed at construction, to the shared text and question, and reports row
 * type 3.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaIndexedItem extends QaQuestionItem {

    private int index;

    public QaIndexedItem(String text, ZoomQAQuestion question, int index) {
        super(text, question);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
