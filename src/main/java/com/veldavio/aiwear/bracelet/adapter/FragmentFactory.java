/*
 * Declares an empty class with no members or behaviour.
 */
package com.veldavio.aiwear.bracelet.adapter;

public class FragmentFactory {
}
