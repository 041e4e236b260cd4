/*
 * Declares an empty public class DecoderLocalFile with no members.
 */
package com.zbar.lib;

public class DecoderLocalFile {
}
