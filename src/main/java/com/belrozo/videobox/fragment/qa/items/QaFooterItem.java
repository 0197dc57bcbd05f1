/*
 * Footer row with just the shared text and question, reported as type 6, distinct from the other
 * item classes.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaFooterItem extends QaQuestionItem {

    public QaFooterItem(String text, ZoomQAQuestion question) {
        super(text, question);
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
