/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.selravan.docsreader.ui.widget;

public class LoadingIndicatorView {
}
