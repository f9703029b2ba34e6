/*
 * Fields are public and mutable; letter must be non-empty, since CountryAdapter reads its first
 * character.
 */
package app.live;

/**
 * One row of the country picker: name, dialling code and the initial it is sorted and indexed under.
 */
public class CountryItem {
	public String name;
	public String number;
	public String letter;

	public CountryItem(String name, String number, String letter) {
		this.name = name;
		this.number = number;
		this.letter = letter;
	}
}
