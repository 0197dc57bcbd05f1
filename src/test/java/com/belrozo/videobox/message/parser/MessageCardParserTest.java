/*
 * Parses a JSON message card and checks the resulting model. It covers which body entries survive,
 * how editable items are found by event id, and that writing and reparsing gives the same JSON. It
 * also checks that malformed input gives null and that TextStyle applies bold, italic and a named
 * colour to a TextView.
 */
package com.belrozo.videobox.message.parser;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belrozo.videobox.richtext.ActionListBlock;
import com.belrozo.videobox.richtext.FileAttachment;
import com.belrozo.videobox.richtext.KeyValueBlock;
import com.belrozo.videobox.richtext.LinkItem;
import com.belrozo.videobox.richtext.MessageCard;
import com.belrozo.videobox.richtext.TextStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MessageCardParserTest {

    /**
     * Written with single quotes for readability, then every single quote is swapped for a double
     * quote, so no value here can contain an apostrophe. The body has six entries: a message, a
     * video, an untyped entry, fields, attachments and actions.
     */
    private static final String CARD = ("{'head':{'text':'Build','subHead':{'text':'main'}},'body':["
            + "{'type':'message','text':'Open','link':'https://ci.example/1','editable':true,'event_id':'m1'},"
            + "{'type':'video','text':'dropped'},{'text':'no type'},"
            + "{'type':'fields','items':[{'key':'A','value':'1','event_id':'f0'},"
            + "{'key':'B','value':'2','editable':true,'event_id':'f1'}]},"
            + "{'type':'attachments','resource_url':'https://ci.example/log','size':12,"
            + "'information':{'title':{'text':'log'}}},"
            + "{'type':'actions','limit':2,'items':[{'text':'Rerun','event_id':'a1'}]}]}").replace('\'', '"');

    @Test
    public void parsesWritesAndFindsCardItems() {
        MessageCard card = MessageCardParser.parse(CARD);
        assertEquals("Build", card.getHead().getText());
        assertEquals(4, card.getBody().size()); // "video" and the untyped entry are dropped
        // With two entries dropped, the fields block moves to index 1, attachments to 2 and
        // actions to 3.
        assertTrue(card.getBody().get(0) instanceof LinkItem);
        assertEquals(12, ((FileAttachment) card.getBody().get(2)).getSize());
        assertEquals("Rerun", ((ActionListBlock) card.getBody().get(3)).getItems().get(0).getText());

        // The lookup returns the same instance held in the body, not a copy, so edits through it
        // land in the card.
        assertSame(card.getBody().get(0), card.findEditableItem("m1"));
        assertSame(((KeyValueBlock) card.getBody().get(1)).getItems().get(1), card.findEditableItem("f1"));
        assertNull(card.findEditableItem("f0")); // not editable
        assertNull(card.findEditableItem("a1")); // actions are not searched

        // The serialised card keeps the nested subHead and leaves out the dropped entries.
        String json = card.toJsonString();
        assertTrue(json.contains("\"subHead\":{\"text\":\"main\"}") && !json.contains("dropped"));
        // Parsing the output and writing it again must give identical text, so serialising is
        // stable.
        assertEquals(json, MessageCardParser.parse(json).toJsonString());

        // Empty text, a truncated object and a JSON array all give null rather than an exception.
        assertNull(MessageCardParser.parse(""));
        assertNull(MessageCardParser.parse("{\"head\":"));
        assertNull(MessageCardParser.parse("[1,2]"));

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextStyle style = new TextStyle();
        style.setBold(true);
        style.setItalic(true);
        // A colour name rather than a hex string; the expected value is the one Color.parseColor
        // gives for the hex form.
        style.setColor("orange");
        style.applyTo(view);
        assertEquals(Typeface.BOLD_ITALIC, view.getTypeface().getStyle());
        assertEquals(Color.parseColor("#FFA500"), view.getCurrentTextColor());
    }
}
