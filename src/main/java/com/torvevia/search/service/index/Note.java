/*
 * Holds a tree of notes and flattens it depth-first in pre-order into an array. Only notes whose
 * head is set are kept, but the children of a skipped note are still visited.
 */
package com.torvevia.search.service.index;

import java.util.ArrayList;

public class Note {
	
	String importance;
	String head;
	public String id;
	public String title;
	public String text;
	/**
	 * Null until addNotes is called. Flattening treats null as a leaf.
	 */
	Note[] subnotes;
	
	public Note(String id, String text, String title, String importance, String head) {
		this.id = id;
		this.text = text;
		this.title = title;
		this.importance = importance;
		this.head = head;
	}

	/**
	 * Replaces any earlier children. The array is stored as given, not copied.
	 */
	public void addNotes(Note[] notes) {
		subnotes = notes;
	}

	public Note[] getSubNotes() {
		return subnotes;
	}
	
	public static Note[] flatenNotes(Note note) {
		ArrayList notes = new ArrayList();
		flatenNotes(note, notes);
		return (Note[]) notes.toArray(new Note[notes.size()]);
	}
	
	private static void flatenNotes(Note note, ArrayList notes) {
		// A note without a head is left out, but its subnotes are still walked. For example, a
		// root with a null head and two headed children yields just those two children.
		if (note.head != null) {
			notes.add(note);
		}
		Note[] subNotes = note.getSubNotes();
		if (subNotes != null) {
			for (int i = 0; i < subNotes.length; ++i)
				flatenNotes(subNotes[i], notes);
		}
	}
}
