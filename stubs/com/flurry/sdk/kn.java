// Stand-in for a Flurry SDK internal class: the analytics handle given to an ad view.
package com.flurry.sdk;

public class kn {
}
