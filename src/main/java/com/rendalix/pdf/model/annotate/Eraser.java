/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.rendalix.pdf.model.annotate;

public class Eraser {
}
