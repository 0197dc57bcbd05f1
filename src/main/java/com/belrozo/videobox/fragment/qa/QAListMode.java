/*
 * Question views for the Q&A list; the adapter stores and compares their ordinals.
 */
package com.belrozo.videobox.fragment.qa;

public enum QAListMode {
    MODE_ATTENDEE_ALL_QUESTIONS,
    MODE_ATTENDEE_MY_QUESTIONS,
    MODE_OPEN_QUESTIONS,
    MODE_ANSWERED_QUESTIONS,
    MODE_DISMISSED_QUESTIONS
}
