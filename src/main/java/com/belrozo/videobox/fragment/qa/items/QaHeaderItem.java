/*
 * Header row that adds a boolean flag and a count to the shared text and question. Both are fixed
 * at construction with no setters, and the row reports type 4.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaHeaderItem extends QaQuestionItem {

    private boolean flag;

    private int count;

    public QaHeaderItem(String text, ZoomQAQuestion question, boolean flag, int count) {
        super(text, question);
        this.flag = flag;
        this.count = count;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
