/*
 * Declares an empty class with no fields or methods.
 */
package jp.obvibex.geppou.sdcard;

public class sdcardRestore {
}
