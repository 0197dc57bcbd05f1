/*
 * Spacer row with only the shared text and question, reported as type 1, a value unused by the
 * other item classes.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaSpacerItem extends QaQuestionItem {

    public QaSpacerItem(String text, ZoomQAQuestion question) {
        super(text, question);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
