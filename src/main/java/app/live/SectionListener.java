/*
 * Callback receiving the section string to scroll the list to.
 */
package app.live;

/**
 * Told which index letter the finger is on in the side letter bar.
 */
public interface SectionListener {
	void scrollToSection(String section);
}
