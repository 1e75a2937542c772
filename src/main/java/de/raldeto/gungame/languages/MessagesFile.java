/*
 * Contract for a language table: load turns a message key into display text.
 */
package de.raldeto.gungame.languages;

public interface MessagesFile {

    String load(String path);
}
