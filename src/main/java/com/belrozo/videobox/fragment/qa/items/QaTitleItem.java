/*
 * Title row carrying just the shared text and question, reported as type 2, distinct from the
 * other item classes.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaTitleItem extends QaQuestionItem {

    public QaTitleItem(String text, ZoomQAQuestion question) {
        super(text, question);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
