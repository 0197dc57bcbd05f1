/*
 * Divider row holding only the shared text and question; its type 5 differs from every other item
 * class here.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

public class QaDividerItem extends QaQuestionItem {

    public QaDividerItem(String text, ZoomQAQuestion question) {
        super(text, question);
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
