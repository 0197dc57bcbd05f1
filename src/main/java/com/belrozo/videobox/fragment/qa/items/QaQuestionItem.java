/*
 * Base for the Q&A list rows: keeps a text and a question, neither reassigned after construction,
 * and leaves MultiItem's getItemType to each subclass, which returns its own fixed number.
 */
package com.belrozo.videobox.fragment.qa.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

import us.zoom.androidlib.widget.recyclerview.MultiItem;

public abstract class QaQuestionItem implements MultiItem {

    private String text;

    private ZoomQAQuestion question;

    public QaQuestionItem(String text, ZoomQAQuestion question) {
        this.text = text;
        this.question = question;
    }

    public String getText() {
        return text;
    }

    public ZoomQAQuestion getQuestion() {
        return question;
    }

}
