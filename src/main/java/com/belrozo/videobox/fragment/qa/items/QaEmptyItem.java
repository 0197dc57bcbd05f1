/*
 * Row holding only the shared text and question, reported as type 8, a value no other item class
 * here uses.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaEmptyItem extends QaQuestionItem {

    public QaEmptyItem(String text, ZoomQAQuestion question) {
        super(text, question);
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
