// Stand-in for a Flurry SDK internal interface: the events of a document ad placement.
package com.flurry.sdk;

import android.view.ViewGroup;

public interface kt {
    void a();

    void a(String name, int index);

    void a(String name, ViewGroup group);

    void b();

    void c();
}
