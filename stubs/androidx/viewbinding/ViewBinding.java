// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves:
// only the member that the generated bindings use.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; getRoot() is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
