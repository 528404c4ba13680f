/*
 * Checks two helpers of Dodatki. The shuffle hands back the very array it was given and keeps the
 * same values in it. The game record writes each number after a '#', so an empty array gives an
 * empty string.
 */
package com.calravio.memorygradladzieci;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class DodatkiTest {

	@Test
	public void mieszanieZachowujeElementy() {
		int[] tablica = { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 };
		int[] wynik = new Dodatki().MieszanieTablicy(tablica);
		assertSame(tablica, wynik);
		Arrays.sort(wynik);
		assertArrayEquals(new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 }, wynik);
	}

	@Test
	public void zapisGry() {
		assertEquals("#3#1#2", new Dodatki().ZapisGry(new int[] { 3, 1, 2 }));
		assertEquals("", new Dodatki().ZapisGry(new int[0]));
	}
}
