/*
 * Checks that Note.flatenNotes walks a note tree in pre-order and leaves out a note whose last
 * constructor argument is null, while still going down into that note's children.
 */
package com.torvevia.search.service.index;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoteTest {

    @Test
    public void flatenNotesKeepsNotesWithHeadInPreOrder() {
        Note root = new Note("1", "t1", "root", "high", "h");
        // This note is dropped from the result, but its child "3" is kept, ahead of "4" in
        // pre-order.
        Note headless = new Note("2", "t2", "draft", "low", null);
        Note deep = new Note("3", "t3", "deep", "high", "h");
        Note last = new Note("4", "t4", "last", "high", "h");
        headless.addNotes(new Note[] { deep });
        root.addNotes(new Note[] { headless, last });
        Note[] flat = Note.flatenNotes(root);
        assertEquals(3, flat.length);
        assertEquals("1", flat[0].id);
        assertEquals("3", flat[1].id);
        assertEquals("4", flat[2].id);
    }
}
