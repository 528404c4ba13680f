/*
 * Small helpers that share no state: an in-place random reordering of an int array, a text
 * encoding of such an array for saving, and a network check through the system connectivity
 * service.
 */
package com.calravio.memorygradladzieci;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Dodatki {

	// Funkcja mieszająca elementy w tablicy.
	public int[] MieszanieTablicy(int[] Tablica_do_pomieszania) {
		int temp, j;
		for (int i = 0; i < Tablica_do_pomieszania.length; i++) {
			j = (int) (Math.random() * Tablica_do_pomieszania.length);
			temp = Tablica_do_pomieszania[i];
			Tablica_do_pomieszania[i] = Tablica_do_pomieszania[j];
			Tablica_do_pomieszania[j] = temp;
		}
		return Tablica_do_pomieszania;
	}

	// Funkcja zapisująca kolejność rozmieszczonych obrazków w postaci
	// "#a#b#c...".
	public String ZapisGry(int[] Tablica_z_rozmieszczeniem_obrazkow) {
		String koniec = "";
		for (int i : Tablica_z_rozmieszczeniem_obrazkow) {
			koniec = koniec + "#" + i;
		}
		return koniec;
	}

	public boolean isOnline(Context cont) {
		ConnectivityManager cm = (ConnectivityManager) cont
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
